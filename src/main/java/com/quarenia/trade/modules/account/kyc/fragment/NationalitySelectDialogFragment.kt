/*
 * Full-screen, searchable picker for either a country or a nationality; the mode comes from a
 * boolean argument set in show. It uses the activity-scoped KycInfoViewModel: the matching list
 * LiveData feeds CountryListAdapter, and a click stores the item through selectCountry or
 * selectNationality and then dismisses. The letter bar and the list follow each other: touching a
 * letter scrolls to that section, and scrolling updates the bar from the first visible row. Every
 * text change in the search field filters the adapter.
 */
package com.quarenia.trade.modules.account.kyc.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.Editable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.quarenia.trade.base.adapter.TextWatcherAdapter
import com.quarenia.trade.base.component.widget.QuickLetterIndexBar
import com.quarenia.trade.databinding.DialogFragmentNationalitySelectBinding
import com.quarenia.trade.modules.account.kyc.adapter.CountryListAdapter
import com.quarenia.trade.modules.account.kyc.viewmodel.KycInfoViewModel
import com.quarenia.trade.utils.extensions.showRxDialogFragment
import com.quarenia.trade.widget.dialog.base.BaseFullScreenDialogFragment

class NationalitySelectDialogFragment : BaseFullScreenDialogFragment() {

    /**
     * Non-null only between onCreateView and onDestroyView; bindingSafe throws outside that
     * window, so anything using it must be tied to the view lifecycle.
     */
    private var binding: DialogFragmentNationalitySelectBinding? = null
    private lateinit var adapter: CountryListAdapter
    private var isCountryMode: Boolean = false

    private val bindingSafe get() = binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // requireArguments throws if the dialog was created without arguments; show is the place
        // that supplies them.
        isCountryMode = requireArguments().getBoolean(ARG_IS_COUNTRY)
    }

    @SuppressLint("InflateParams")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DialogFragmentNationalitySelectBinding.inflate(inflater, container, false)
        return bindingSafe.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Scoped to the activity, so a selection made here is seen by the other KYC fragments that
        // share this view model.
        val viewModel = ViewModelProvider(requireActivity())[KycInfoViewModel::class.java]

        adapter = CountryListAdapter(requireContext())
        
        adapter.setOnItemClickListener {
            if (isCountryMode) {
                viewModel.selectCountry(it)
            } else {
                viewModel.selectNationality(it)
            }
            dismiss()
        }

        bindingSafe.rvCountries.adapter = adapter
        bindingSafe.rvCountries.layoutManager = LinearLayoutManager(requireContext())

        val liveData = if (isCountryMode) viewModel.getCountryList() else viewModel.getNationalityList()
        // Observed with viewLifecycleOwner so emissions stop once the binding is cleared. Each
        // emission replaces the adapter's items and resets the bar to the letter of position 0.
        liveData.observe(viewLifecycleOwner) { countries ->
            adapter.setCountries(countries)
            bindingSafe.quickLetterIndexBar.setCurrentText(adapter.getSectionLetter(0))
        }

        bindingSafe.quickLetterIndexBar.setOnTouchIndexListener(object :
            QuickLetterIndexBar.OnTouchIndexListener {
            override fun onTouchEnd() {}

            override fun onIndexSelected(letter: String) {
                val position = adapter.findPosition(letter)
                // A position of -1 means no item starts with that letter, so nothing scrolls.
                // scrollToPositionWithOffset with offset 0 pins the item to the top, not just into
                // view.
                if (position != -1) {
                    bindingSafe.rvCountries.scrollToPosition(position)
                    (bindingSafe.rvCountries.layoutManager as LinearLayoutManager)
                        .scrollToPositionWithOffset(position, 0)
                }
            }
        })

        bindingSafe.rvCountries.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {}

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // The letter is refreshed when scrolling stops or dragging begins, not on every
                // scroll frame.
                if (newState == RecyclerView.SCROLL_STATE_IDLE ||
                    newState == RecyclerView.SCROLL_STATE_DRAGGING
                ) {
                    if (bindingSafe.rvCountries.layoutManager is LinearLayoutManager) {
                        val firstVisibleItemPosition =
                            (bindingSafe.rvCountries.layoutManager as LinearLayoutManager)
                                .findFirstVisibleItemPosition()
                        bindingSafe.quickLetterIndexBar.setCurrentText(
                            adapter.getSectionLetter(
                                firstVisibleItemPosition
                            )
                        )
                    }
                }
            }
        })

        bindingSafe.etSearch.addTextChangedListener(object : TextWatcherAdapter() {
            override fun afterTextChanged(text: Editable?) {
                // Null text skips filtering; an empty string is still passed to the adapter.
                text?.let { adapter.filter(it.toString()) }
            }
        })

        bindingSafe.ivBack.setOnClickListener {
            dismiss()
        }
    }

    companion object {
        private const val ARG_IS_COUNTRY = "arg_is_country"

        /**
         * Sets ARG_IS_COUNTRY, which onCreate requires; true opens the dialog in country mode and
         * false in nationality mode.
         */
        fun show(fragmentManager: FragmentManager, isCountry: Boolean) {
            val dialog = NationalitySelectDialogFragment()
            val args = Bundle()
            args.putBoolean(ARG_IS_COUNTRY, isCountry)
            dialog.arguments = args
            showRxDialogFragment(dialog, fragmentManager)
        }
    }
}
