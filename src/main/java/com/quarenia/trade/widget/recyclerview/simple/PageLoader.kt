/*
 * Loads pages through callbacks. refresh requests page 1, and loadMore requests the page after
 * currPage, both through the subclass's requestPage with one shared callback. On success the
 * callback takes the server's page number and count and passes the items to notifyData. Failures
 * go to notifyError, and onFinish reports the stored total through notifyLoading.
 */
package com.quarenia.trade.widget.recyclerview.simple

import com.quarenia.trade.base.model.Page2
import com.quarenia.trade.base.server.http.CommonObserver
import com.quarenia.trade.base.server.http.HttpResult
import com.quarenia.trade.base.server.http.ResponseError

abstract class PageLoader<D> : BaseLoader<D>() {

    private var total: Int = 0
    private var currPage: Int = 1
    /**
     * Nothing in this class changes pageSize from 10.
     */
    private var pageSize: Int = 10

    override fun pageSize(): Int = pageSize

    override fun refresh() {
        requestPage(1, pageSize, callback)
    }

    override fun loadMore() {
        // currPage is updated only from server replies or setCurrentPage, so calling this twice
        // before a reply arrives requests the same page twice.
        requestPage(currPage + 1, pageSize, callback)
    }

    override fun setCurrentPage(page: Int) {
        this.currPage = page
    }

    abstract fun requestPage(
        page: Int, pageSize: Int, callback: CommonObserver<HttpResult<Page2<D>>>
    )

    private val callback = object : CommonObserver<HttpResult<Page2<D>>>() {
        override fun onSuccess(result: HttpResult<Page2<D>>) {
            handleResult(result)
        }

        override fun onFailure(e: ResponseError) {
            notifyError(e)
        }

        override fun onFinish() {
            notifyLoading(total)
        }

        private fun handleResult(result: HttpResult<Page2<D>>) {
            // A reply with null data notifies nothing and leaves currPage and total unchanged.
            result.data?.let { page ->
                currPage = page.currPage
                total = page.count
                // The first-page flag comes from the page number the server returned, not from the
                // page that was requested.
                notifyData(page.data, currPage == 1, page.isHasNext)
            }
        }
    }
}
