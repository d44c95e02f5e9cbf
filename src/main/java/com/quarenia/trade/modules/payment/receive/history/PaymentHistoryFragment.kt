/*
 * Payment-history list that loads pages from viewModel.sendPager and reloads from scratch whenever
 * its filter LiveData emits a non-null filter.
 */
package com.quarenia.trade.modules.payment.receive.history

import com.quarenia.trade.model.payment.bean.FilterModel
import com.quarenia.trade.model.payment.bean.PaymentHistoryItem
import com.quarenia.trade.widget.recyclerview.simple.NewPageLoader

class PaymentHistoryFragment : BasePaymentHistoryFragment() {

    private val pageSize = 2

    /**
     * Lazy, so createPageLoader always returns the same loader; pages are sized by
     * viewModel.pageSize, not the local pageSize.
     */
    private val pageLoader: NewPageLoader<PaymentHistoryItem, PaymentHistoryItem> by lazy {
        NewPageLoader(viewModel.pageSize) { skip, pageSize -> fetchPage(skip, pageSize) }
    }

    override fun getPageType(): Int = pageSize
    override fun createPageLoader(): NewPageLoader<PaymentHistoryItem, PaymentHistoryItem> {
        return pageLoader
    }

    private fun fetchPage(
        skip: Int,
        pageSize: Int,
    ) = viewModel.sendPager.fetchPage(skip, pageSize)

    override fun setListeners() {
        super.setListeners()
        viewModel.sendPager.filterLive.observe(viewLifecycleOwner) {
            onFilterChanged(it)
        }
    }

    private fun onFilterChanged(filter: FilterModel?) {
        // Null emissions are ignored; a new filter drops cached results before refreshing, so
        // earlier pages are not mixed in.
        if (filter != null) {
            viewModel.sendPager.clearResult()
            refreshList()
        }
    }

}
