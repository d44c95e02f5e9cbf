/*
 * Shows a full-screen picker for a country code list passed in through the fragment arguments, and
 * reports the tapped item to a listener. `show` is the entry point: it packs the list into the
 * arguments, which `onViewCreated` later reads back and hands to `CountryCodeAdapter`. The search
 * box narrows the adapter. The letter index bar and the list's scroll position keep each other in
 * step, both keyed on each item's `firstLetter`. The view binding and adapter live only between
 * `onCreateView` and `onDestroyView`, and every listener reaches them through those nullable
 * fields.
 */
package com.quarenia.trade.modules.account.safety.mobile

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.quarenia.trade.base.adapter.TextWatcherAdapter
import com.quarenia.trade.base.component.widget.QuickLetterIndexBar
import com.quarenia.trade.databinding.DialogFragmentAreaCodeSelectBinding
import com.quarenia.trade.model.account.CountryCodeItem
import com.quarenia.trade.widget.dialog.base.BaseFullScreenDialogFragment

class AreaCodeSelectDialogFragment : BaseFullScreenDialogFragment() {

    companion object {

        private const val ARG_COUNTRY_CODE_LIST = "arg_country_code_list"

        private const val TAG = "AreaCodeSelectDialogFragment"

        /**
         * Creating the dialog any other way leaves the arguments empty, and `onViewCreated` would
         * then fail on `requireArguments` or on the `!!` after the list lookup.
         */
        fun show(fragmentManager: FragmentManager, areaCodeList: ArrayList<CountryCodeItem>) {
            val dialog = AreaCodeSelectDialogFragment()

            val bundle = Bundle()
            bundle.putParcelableArrayList(ARG_COUNTRY_CODE_LIST, areaCodeList)
            dialog.arguments = bundle

            dialog.show(fragmentManager, TAG)
        }
    }

    interface OnCountrySelectListener {
        fun onCountrySelected(item: CountryCodeItem)
    }

    private var binding: DialogFragmentAreaCodeSelectBinding? = null
    private var adapter: CountryCodeAdapter? = null

    private var listener: OnCountrySelectListener? = null
    private var countryCodes: List<CountryCodeItem> = ArrayList()

    /**
     * Picks the listener once per attach. A parent fragment that implements the interface wins
     * over the hosting context, and if neither implements it the listener stays null and
     * selections only close the dialog.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)

        val parentFragment = parentFragment
        var selectListener: OnCountrySelectListener? = null
        if (parentFragment is OnCountrySelectListener) {
            selectListener = parentFragment
        }
        if (selectListener == null && context is OnCountrySelectListener) {
            selectListener = context
        }
        listener = selectListener
    }

    @SuppressLint("InflateParams")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DialogFragmentAreaCodeSelectBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropped here because the fragment can outlive its view; the listeners registered in
        // `onViewCreated` must not fire after this point.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val args = requireArguments()
        // The list is read in full here, and later scroll positions are checked against its size.
        countryCodes = args.getParcelableArrayList(ARG_COUNTRY_CODE_LIST)!!

        adapter = CountryCodeAdapter(requireContext(), countryCodes)
        adapter!!.setOnItemClickListener { item -> onCountrySelected(item) }
        binding!!.rvCountries.adapter = adapter
        binding!!.rvCountries.layoutManager = LinearLayoutManager(requireContext())

        binding!!.quickLetterIndexBar.setOnTouchIndexListener(object :
            QuickLetterIndexBar.OnTouchIndexListener {
            override fun onTouchEnd() {}

            // `findPosition` signals no match with -1, which is skipped so the list is left where
            // it is.
            override fun onIndexSelected(letter: String) {
                val position =
                    adapter!!.findPosition(letter)
                if (position != -1) {
                    binding!!.rvCountries.scrollToPosition(position)

                    // put the matched item at the top of the list
                    val layoutManager = binding!!.rvCountries.layoutManager as LinearLayoutManager
                    // This second call pins the matched row to the top edge with zero offset;
                    // `scrollToPosition` alone only brings the row somewhere into view.
                    layoutManager.scrollToPositionWithOffset(position, 0)
                }
            }
        })

        // keep the index bar in sync with the first visible item
        binding!!.rvCountries.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // Updates run when scrolling settles or a drag begins, not on every scroll frame.
                if (newState == RecyclerView.SCROLL_STATE_IDLE || newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    if (binding!!.rvCountries.layoutManager is LinearLayoutManager) {
                        val layoutManager =
                            binding!!.rvCountries.layoutManager as LinearLayoutManager
                        val firstVisibleItemPosition =
                            layoutManager.findFirstVisibleItemPosition()
                        // A position of -1 (nothing laid out yet) or one past the list's end
                        // returns without touching the index bar.
                        if (firstVisibleItemPosition < 0 || firstVisibleItemPosition >= countryCodes.size) {
                            return
                        }

                        val topRowView =
                            countryCodes[firstVisibleItemPosition]
                        binding!!.quickLetterIndexBar.setCurrentText(topRowView.firstLetter)
                    }
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {}
        })
        // Seeds the index bar with the first item's letter before any scroll happens; an empty
        // list leaves the bar unset.
        val first = countryCodes.firstOrNull()
        first?.run {
            binding!!.quickLetterIndexBar.setCurrentText(this.firstLetter)
        }

        binding!!.etSearch.addTextChangedListener(object : TextWatcherAdapter() {
            // Each edit sends the whole current text to the adapter's filter, not just the changed
            // part.
            override fun afterTextChanged(s: Editable?) {
                s?.run {
                    adapter!!.filter(this.toString())
                }
            }
        })

        // Back closes the dialog without notifying the listener.
        binding!!.ivBack.setOnClickListener {
            dismiss()
        }
    }

    /**
     * The listener is called before `dismiss`, so it receives the item while the dialog is still
     * attached.
     */
    private fun onCountrySelected(item: CountryCodeItem) {
        listener?.onCountrySelected(item)
        dismiss()
    }
}
