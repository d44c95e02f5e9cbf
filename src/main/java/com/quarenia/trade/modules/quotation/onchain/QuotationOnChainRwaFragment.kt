/*
 * Shows the RWA quotation list, backed by a view model scoped to this fragment. A click on a
 * header builds new sort info. Observing that sort info updates the header, re-sorts the items and
 * scrolls to the top, while the items LiveData refills the adapter. The view model's timer runs
 * only between onStart and onStop.
 */
package com.quarenia.trade.modules.quotation.onchain

import androidx.fragment.app.viewModels
import com.quarenia.trade.base.component.fragment.BaseViewBindingFragment
import com.quarenia.trade.databinding.FragmentQuotationOnchainRwaListBinding
import com.quarenia.trade.model.quotation.QuotationCoinSortInfo
import com.quarenia.trade.modules.quotation.onchain.viewholder.OnChainRwaViewHolder
import com.quarenia.trade.modules.quotation.onchain.viewmodel.QuotationOnChainRwaViewModel
import com.quarenia.trade.modules.quotation.onchain.viewmodel.RwaItem
import com.quarenia.trade.utils.extensions.scrollToTop
import com.quarenia.trade.widget.recyclerview.simple.MutableDataList

class QuotationOnChainRwaFragment : BaseViewBindingFragment<FragmentQuotationOnchainRwaListBinding>() {

    /**
     * Scoped to this fragment alone, so its sort info and items are not shared with a parent
     * fragment.
     */
    private val viewModel: QuotationOnChainRwaViewModel by viewModels()
    private lateinit var listAdapter: MutableDataList<RwaItem>

    override fun getLayoutId(): Int {
        throw AbstractMethodError()
    }

    override fun bindViews() {
        val binding = binding
        listAdapter = OnChainRwaViewHolder.createAdapter(binding.rvData)

        binding.titleView.setOnSortTypeClickListener { onSortTypeChanged(it) }

        viewModel.tokenSortInfo.observe(viewLifecycleOwner) {
            onSortInfoChanged(binding, it)
        }
        viewModel.itemsState.observe(viewLifecycleOwner) {
            onListChanged(it)
        }
    }

    private fun onSortInfoChanged(
        binding: FragmentQuotationOnchainRwaListBinding,
        info: QuotationCoinSortInfo,
    ) {
        binding.titleView.setSortInfo(info.toRwaSortMode())
        viewModel.sortItems()
        // Posted to run 100 ms later, so the scroll happens after this callback returns and after
        // sortItems has been called.
        binding.rvData.postDelayed({ scrollListToTop(binding) }, 100)
    }

    private fun onListChanged(list: List<RwaItem>) {
        listAdapter.setDataList(list, true)
    }

    private fun scrollListToTop(binding: FragmentQuotationOnchainRwaListBinding) {
        binding.rvData.scrollToTop()
    }

    private fun onSortTypeChanged(sortType: Int) {
        // tokenSortInfo must already hold a value when a header is clicked, or the !! throws
        // NullPointerException.
        viewModel.setSortInfo(viewModel.tokenSortInfo.value!!.changeOnSortTypeForDefaultTurnoverDesc(sortType))
    }

    override fun onStart() {
        super.onStart()
        // Paired with stopTimer in onStop, so the timer runs only while the fragment is started.
        viewModel.startTimer()
    }

    override fun onStop() {
        super.onStop()
        viewModel.stopTimer()
    }
}
