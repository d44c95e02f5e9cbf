/*
 * Lets the user pick a fiat currency for the trade direction held in the activity-shared
 * FiatCurrencyViewModel. The direction is read once from tradeType when the view is created. "BUY"
 * shows a search box and an empty label over the buy partners' fiats, and any other value lists
 * the sell partners' fiats at wrap-content height with no search. A pick is turned back into its
 * index in the full fiats list and passed to setBuyCount or setSellCount, then the dialog closes.
 * If the partner data for the direction is null, the dialog dismisses itself during setup.
 */
package com.quarenia.trade.modules.assets.fiatcurrency.fragment

import android.os.Bundle
import android.text.Editable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.quarenia.trade.base.adapter.TextWatcherAdapter
import com.quarenia.trade.databinding.DialogFragmentFiatChooseBinding
import com.quarenia.trade.modules.assets.fiatcurrency.adapter.StringListAdapter
import com.quarenia.trade.modules.assets.fiatcurrency.viewmodel.FiatCurrencyViewModel
import com.quarenia.trade.widget.dialog.base.BaseDialogFragment

class FiatChooseDialogFragment : BaseDialogFragment() {

    private val mViewModel: FiatCurrencyViewModel by activityViewModels()
    /**
     * Only valid between onCreateContentView and onDestroyView, where it is cleared so the dialog
     * does not hold the old view tree.
     */
    private var mBinding: DialogFragmentFiatChooseBinding? = null

    override fun onCreateContentView(inflater: LayoutInflater, container: ViewGroup?): View {
        mBinding = DialogFragmentFiatChooseBinding.inflate(inflater, container, false)
        return mBinding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()

        mBinding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Any value other than "BUY", null included, is treated as the sell case.
        val isBuy = mViewModel.tradeType.value == "BUY"
        mBinding!!.llSearch.visibility = if (isBuy) View.VISIBLE else View.GONE
        mBinding!!.tvEmpty.visibility = if (isBuy) View.VISIBLE else View.GONE

        val adapter = StringListAdapter(object : StringListAdapter.ItemClickListener {
            override fun onItemSelected(item: String) {
                if (isBuy) {
                    // The index is found by equality in the full list, not the filtered one, so a
                    // search result maps back to its original position. If no entry matches,
                    // indexOfFirst gives -1, and that value is passed on unchanged.
                    mViewModel.setBuyCount(mViewModel.buyPartners.value!!.fiats.indexOfFirst { it == item })
                } else {
                    mViewModel.setSellCount(mViewModel.sellPartners.value!!.fiats.indexOfFirst { it == item })
                }
                dismiss()
            }
        })
        mBinding!!.rvFiats.apply {
            this.adapter = adapter
            layoutManager = LinearLayoutManager(context)
        }

        val items: List<String>
        if (isBuy) {
            // Missing partner data ends setup here, before items or the search listener are
            // attached.
            items = mViewModel.buyPartners.value?.fiats ?: run {
                dismissAllowingStateLoss()
                return
            }
            // Overrides the provisional visibility set above now that the list is known.
            mBinding!!.tvEmpty.visibility = if (items.isEmpty()) View.VISIBLE else View.GONE
        } else {
            items = mViewModel.sellPartners.value?.fiats ?: run {
                dismissAllowingStateLoss()
                return
            }
            // Only the sell list is switched to wrap-content height.
            val layoutParams = mBinding!!.rvFiats.layoutParams
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            mBinding!!.rvFiats.layoutParams = layoutParams
        }
        adapter.setItems(items)

        mBinding!!.etSearch.addTextChangedListener(object : TextWatcherAdapter() {
            override fun afterTextChanged(s: Editable?) {
                super.afterTextChanged(s)

                // Matches by case-insensitive substring against the buy list, so typing "eu" keeps
                // "EUR". Clearing the text restores the full list.
                val list = if (s.isNullOrEmpty()) {
                    mViewModel.buyPartners.value!!.fiats
                } else {
                    mViewModel.buyPartners.value!!.fiats.filter { it.contains(s.toString(), true) }
                }
                adapter.setItems(list)
                mBinding!!.tvEmpty.visibility = if (list.isEmpty()) View.VISIBLE else View.GONE
            }
        })

        mBinding!!.tvCancel.setOnClickListener { dismiss() }
    }
}
