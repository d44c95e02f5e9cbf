/*
 * Loads a list page by page number. refresh asks for page 1, and loadMore asks for the page after
 * the last one the server reported. Every request shares one PageCallback. That callback stores
 * the page number and total it gets back and forwards items, errors and the finish event to the
 * listeners in BaseLoader.
 */
package com.quarenia.trade.widget.recyclerview.simple

import com.quarenia.trade.base.model.Page
import com.quarenia.trade.base.server.http.CommonObserver
import com.quarenia.trade.base.server.http.HttpResult
import com.quarenia.trade.base.server.http.ResponseError

/**
 * 分页加载器
 */
internal abstract class PageLoader2<D> : BaseLoader<D>() {

    private var total: Int = 0
    private var currPage: Int = 1
    /**
     * Every request uses this size of 10; nothing in this class changes it.
     */
    private var pageSize: Int = 10
    private val callback = PageCallback()

    override fun pageSize(): Int = pageSize

    override fun refresh() {
        requestPage(1, pageSize, callback)
    }

    override fun loadMore() {
        requestPage(currPage + 1, pageSize, callback)
    }

    override fun setCurrentPage(page: Int) {
        currPage = page
    }

    abstract fun requestPage(page: Int, pageSize: Int, callback: CommonObserver<HttpResult<Page<D>>>)

    private inner class PageCallback : CommonObserver<HttpResult<Page<D>>>() {
        override fun onFailure(e: ResponseError) {
            notifyError(e)
        }

        override fun onFinish() {
            // The value reported is the server's total from the last successful page, or 0 before
            // any success.
            notifyLoading(total)
        }

        override fun onSuccess(result: HttpResult<Page<D>>) {
            handleResult(result)
        }

        private fun handleResult(result: HttpResult<Page<D>>) {
            // A result without data changes no state and sends no data notification.
            val page = result.data ?: return
            currPage = page.currPage
            total = page.total

            // A response for page 1 replaces the list; a response for page 3 is appended.
            notifyData(page.data, page.currPage == 1, page.isHasNext)
        }
    }
}
