/*
 * Receiving-side fragment: page type 1, with pages fetched from the shared ViewModel's
 * receivePager. When the filter changes, it drops the pager's cached page 1 and refreshes, so the
 * next page-1 fetch goes to the network with the new filter.
 */
package com.quarenia.trade.modules.payment.receive.history

import com.quarenia.trade.base.model.Page
import com.quarenia.trade.base.server.http.HttpResult
import com.quarenia.trade.model.payment.bean.FilterModel
import com.quarenia.trade.model.payment.bean.PaymentHistoryItem
import com.quarenia.trade.widget.recyclerview.simple.NewPageLoader
import io.reactivex.Observable

class ReceivePaymentHistoryFragment : BasePaymentHistoryFragment() {

    /**
     * 1: Receiving page
     * 2: Payment page
     */
    private val type = 1

    override fun getPageType(): Int {
        return type
    }

    /**
     * lazy makes createPageLoader return the same loader every time and defers reading viewModel
     * until first use.
     */
    private val pageLoader by lazy {
        NewPageLoader<PaymentHistoryItem, PaymentHistoryItem>(viewModel.pageSize, ::requestPage)
    }

    private fun requestPage(page: Int, pageSize: Int): Observable<HttpResult<Page<PaymentHistoryItem>>> {
        return viewModel.receivePager.fetchPage(page, pageSize)
    }

    override fun createPageLoader(): NewPageLoader<PaymentHistoryItem, PaymentHistoryItem> {
        return pageLoader
    }

    override fun setListeners() {
        super.setListeners()
        // LiveData delivers the current filter to a new observer, so a view recreated after a
        // filter was set clears the cache and refreshes once more.
        viewModel.receivePager.filterLive.observe(viewLifecycleOwner, ::onFilterChanged)
    }

    private fun onFilterChanged(filter: FilterModel?) {
        // A null filter is ignored, leaving the cache and the list untouched.
        if (filter != null) {
            viewModel.receivePager.clearResult()
            refreshList()
        }
    }
}
