/*
 * Presents a bottom-sheet-style dialog fragment for picking a fiat currency from a list passed in
 * its arguments. It offers live search, an optional "All" entry at the top, and a recent-history
 * strip when "All" is not allowed. onViewCreated reads the arguments, builds filteredFiats and
 * then wires the views, and that order is required because setupViews and the adapter read state
 * the earlier steps set. filteredFiats is the single list shared by the adapter, the row click
 * listener and the search watcher, so it is changed in place. A pick is reported to the parent
 * fragment if it implements SelectionListener, otherwise to the activity. onDialogDismissed
 * follows every dismissal.
 */
package com.quarenia.trade.modules.p2p.home.dialog

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.transition.TransitionManager
import com.quarenia.trade.databinding.DialogFragmentP2pFiatChooseBinding
import com.quarenia.trade.databinding.ItemP2pFiatBinding
import com.quarenia.trade.modules.p2p.utils.FiatHistoryManager
import com.quarenia.trade.play.R
import com.quarenia.trade.widget.dialog.base.BaseDialogFragment
import com.quarenia.trade.widget.recyclerview.ListDividerDecoration
import com.quarenia.uicommon.component.immersionbar.getStatusBarHeight
import com.quarenia.uicommon.extension.pxFromDpInt
import com.quarenia.uicommon.extension.setOnSafeClickListener
import com.quarenia.uicommon.utils.DensityUtils

class P2pFiatChooseDialog : BaseDialogFragment() {

    /**
     * The int passed to onFiatSelected depends on where the pick came from. For a row tap it is
     * the row's position in the filtered list, which can shift while a search is active. For a
     * history pick it is the fiat's index in the full list.
     */
    interface SelectionListener {
        fun onFiatSelected(fiat: String?, input: Int)
        fun onDialogDismissed()
    }

    companion object Factory {
        /**
         * Stores the arguments under the keys "current", "fiats" and "canSelectAll", which
         * readArguments reads back under the same names.
         */
        fun newInstance(
            fiats: List<String>,
            currentFiat: String?,
            canSelectAll: Boolean = false
        ) = P2pFiatChooseDialog().apply {
            arguments = Bundle().apply {
                putString("current", currentFiat)
                putStringArrayList("fiats", fiats as java.util.ArrayList<String>)
                putBoolean("canSelectAll", canSelectAll)
            }
        }
    }

    /**
     * Set in onCreateView and cleared in onDestroyView, so setupViews, which asserts it is
     * non-null, must run only while the view exists.
     */
    private var binding: DialogFragmentP2pFiatChooseBinding? = null

    private lateinit var adapter: FiatAdapter
    private val fiats = mutableListOf<String>()
    /**
     * Created by resetFilteredFiats during onViewCreated, so it must not be touched before then.
     */
    private lateinit var filteredFiats: MutableList<String>
    private var currentFiat: String? = null
    private var canSelectAll = false

    /**
     * The row index comes from the view tag set in onBindViewHolder. Tapping the current fiat
     * sends no callback but still dismisses the dialog.
     */
    private val onSafeClickListener = View.OnClickListener { v: View ->
        val index = v.tag as Int
        var newFiat: String? = filteredFiats[index]
        // The comparison happens before "All" becomes null. For example, with currentFiat null and
        // canSelectAll true, tapping "All" gives "All" != null, so onFiatSelected(null, 0) fires.
        if (newFiat != currentFiat) {
            if (canSelectAll && getString(R.string.all) == newFiat) {
                newFiat = null
            }
            val parentFragment = parentFragment
            val selectionListener: SelectionListener? = if (parentFragment is SelectionListener) {
                parentFragment
            } else {
                activity as? SelectionListener
            }
            selectionListener?.onFiatSelected(newFiat, index)
        }
        // History is recorded only when "All" is disabled, and in that mode newFiat is never null.
        if (!canSelectAll) {
            FiatHistoryManager.addHistory(newFiat ?: "")
        }
        dismissAllowingStateLoss()
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun resetFilteredFiats() {
        // A fresh copy is made, so the search filtering below never alters fiats.
        filteredFiats = ArrayList(fiats)
        if (canSelectAll) {
            filteredFiats.add(0, getString(R.string.all))
        }
    }

    private fun setupViews() {
        val binding = binding!!
        adapter = FiatAdapter()
        binding.fiatsRecyclerView.layoutManager = LinearLayoutManager(
            requireContext(),
            RecyclerView.VERTICAL,
            false
        )
        binding.fiatsRecyclerView.addItemDecoration(ListDividerDecoration.Builder().build())
        binding.fiatsRecyclerView.adapter = adapter

        val constraintSet = ConstraintSet()
        constraintSet.clone(binding.containerLayout)

        if (!canSelectAll) {
            // History is loaded only in this mode, and only entries still present in the current
            // list are kept.
            val history = FiatHistoryManager.loadHistory()?.toMutableList()

            // keep only history entries that are still in the list
            history?.retainAll {
                containsFiat(it)
            }

            if (history.isNullOrEmpty()) {
                binding.historyContainerLayout.visibility = View.GONE
            } else {
                binding.historyContainerLayout.visibility = View.VISIBLE
            }
            binding.fiatHistoryView.historyFiats = history
            binding.fiatHistoryView.setOnItemSelectListener { fiat ->
                onFiatPicked(fiat)
            }

            // The list height is the screen height minus 164 dp and the status bar height, minus a
            // further 92 dp when the history strip is visible, so the whole sheet fits on screen.
            val height = DensityUtils.getScreenHeight(requireContext()) - pxFromDpInt(164)
            val tabHeight = if (history.isNullOrEmpty()) {
                0
            } else {
                pxFromDpInt(92)
            }
            val statusHeight = requireContext().getStatusBarHeight()
            constraintSet.constrainHeight(R.id.rv_fiats, height - tabHeight - statusHeight)

        } else {
            binding.historyContainerLayout.visibility = View.GONE
            val height = DensityUtils.getScreenHeight(requireContext()) - pxFromDpInt(164)
            val statusHeight = requireContext().getStatusBarHeight()
            constraintSet.constrainHeight(R.id.rv_fiats, height - statusHeight)
        }

        // Starting a delayed transition before applying the constraint set animates the change to
        // the list height.
        TransitionManager.beginDelayedTransition(binding.containerLayout)
        constraintSet.applyTo(binding.containerLayout)

        binding.closeIcon.setOnClickListener { view ->
            this.dismissOnClick(view)
        }
        // The AllCaps filter uppercases typed text, and the case-sensitive contains check below
        // then matches only entries containing that uppercase text.
        binding.searchEditText.filters = arrayOf(InputFilter.AllCaps())
        binding.searchEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) = Unit

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) = Unit

            override fun afterTextChanged(p0: Editable?) {
                val searchText = p0.toString()
                // The list is rebuilt in place because the adapter reads this same list object.
                // While a query is non-empty the "All" entry is left out.
                filteredFiats.clear()
                if (searchText.isEmpty()) {
                    filteredFiats.addAll(fiats)
                    if (canSelectAll) {
                        filteredFiats.add(0, getString(R.string.all))
                    }
                } else {
                    val result = fiats.filter { it.contains(searchText) }
                    filteredFiats.addAll(result)
                }
                // A full rebind refreshes every row's tag, keeping the click indices in line with
                // the new filtered positions.
                adapter.notifyDataSetChanged()
            }
        })
    }

    /**
     * It is called from setupViews before any search has run, so at that point filteredFiats still
     * holds the whole list.
     */
    private fun containsFiat(fiat: String): Boolean {
        return filteredFiats.contains(fiat)
    }

    /**
     * A history pick is always recorded, even when it repeats the current fiat. The index reported
     * comes from the full list, not the filtered one.
     */
    private fun onFiatPicked(fiat: String) {
        FiatHistoryManager.addHistory(fiat)

        if (fiat != currentFiat) {
            val selectionListener =
                if (parentFragment is SelectionListener) {
                    parentFragment as SelectionListener
                } else {
                    activity as? SelectionListener
                }
            selectionListener?.onFiatSelected(fiat, fiats.indexOf(fiat))
        }

        dismissAllowingStateLoss()
    }

    private fun dismissOnClick(v: View) {
        dismissAllowingStateLoss()
    }

    /**
     * Missing arguments leave the defaults in place, but arguments present without "fiats" make
     * the non-null assertion throw.
     */
    private fun readArguments() {
        arguments?.let {
            currentFiat = it.getString("current")
            canSelectAll = it.getBoolean("canSelectAll", false)
            val tmp = it.getStringArrayList("fiats")
            fiats.clear()
            fiats.addAll(tmp!!)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ): View {
        binding = DialogFragmentP2pFiatChooseBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    /**
     * This runs after every dismissal, so a listener gets onFiatSelected first and then
     * onDialogDismissed.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        val parentFragment = parentFragment
        val dismissListener = if (parentFragment is SelectionListener) {
            parentFragment
        } else {
            activity as? SelectionListener
        }
        dismissListener?.onDialogDismissed()
    }

    override fun onViewCreated(v: View, savedInstanceState: Bundle?) {
        super.onViewCreated(v, savedInstanceState)

        readArguments()
        resetFilteredFiats()
        setupViews()
    }

    private inner class FiatViewHolder(val binding: ItemP2pFiatBinding) :
        RecyclerView.ViewHolder(binding.root)

    private inner class FiatAdapter : RecyclerView.Adapter<FiatViewHolder>() {

        override fun getItemCount() = filteredFiats.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FiatViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            val binding = ItemP2pFiatBinding.inflate(inflater, parent, false)
            return FiatViewHolder(binding)
        }

        /**
         * A row is highlighted when it matches currentFiat, or when it is "All" and currentFiat is
         * null or empty. For example, with currentFiat "USD" only the "USD" row gets the tint, and
         * resource 0 clears the background of the others.
         */
        override fun onBindViewHolder(holder: FiatViewHolder, position: Int) {
            val fiat = filteredFiats[position]
            with(holder.binding.tvFiat) {
                tag = position
                text = fiat
                val bgRes = when {
                    getString(R.string.all) == fiat && currentFiat.isNullOrEmpty() -> R.color.color_bamboo_500_alpha_4
                    currentFiat != fiat -> 0
                    else -> R.color.color_bamboo_500_alpha_4
                }
                setBackgroundResource(bgRes)

                setOnSafeClickListener(onSafeClickListener)
            }
        }

    }
}
