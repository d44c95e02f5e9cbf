/*
 * Loads a feed by cursor instead of page number: each request sends the id of the last item
 * received, and refresh clears the cursor first. A loading flag and hasNext keep loadMore from
 * overlapping another request or going past the end. Each WaterfallCallback remembers whether it
 * came from a refresh, so a refresh page replaces the list while later pages are appended. Flags
 * are reset and the loaded count is reported in onFinish.
 */
package com.quarenia.trade.widget.recyclerview.simple

import com.quarenia.trade.base.model.BaseWaterfallPageItem
import com.quarenia.trade.base.model.WaterfallPage
import com.quarenia.trade.base.server.http.CommonObserver
import com.quarenia.trade.base.server.http.HttpResult
import com.quarenia.trade.base.server.http.ResponseError

/**
 * 瀑布流加载器
 */
internal abstract class WaterfallLoader<D : BaseWaterfallPageItem>(
    private val pageSize: Int,
    private val repository: WaterfallApi<D>
) : BaseLoader<D>() {
    /** 当前加载的数量 */
    private var loadedCount: Int = 0
    /** 刷新后加载的第一个 */
    var lastItem: D? = null
        private set
    /** 是否还有下一页 */
    private var hasNext: Boolean = false
    /** 是否是刷新中 */
    var isRefreshing: Boolean = false
        private set
    /**　是否加载中　*/
    private var loading = false
    /** 最后一个item的id */
    private var lastId = ""

    override fun pageSize(): Int = pageSize

    override fun refresh() {
        loadedCount = 0
        lastId = ""
        load(true)
    }

    override fun loadMore() {
        load(false)
    }

    /**
     * Page numbers play no part here, since position comes from lastId.
     */
    override fun setCurrentPage(page: Int) {}

    private fun load(refresh: Boolean) {
        // A refresh skips this guard, so it can start while a loadMore is still running. hasNext
        // starts false, so loadMore does nothing until a page has said more exist.
        if (!refresh && (loading || !hasNext)) {
            return
        }
        if (refresh) {
            isRefreshing = true
        }
        loading = true
        request(repository.fetch(lastId, pageSize()), createCallback(refresh))
    }

    protected abstract fun request(request: io.reactivex.Observable<HttpResult<WaterfallPage<D>>>, callback: CommonObserver<HttpResult<WaterfallPage<D>>>)

    private fun createCallback(refresh: Boolean) = WaterfallCallback(refresh)

    private fun handlePage(page: WaterfallPage<D>, refresh: Boolean) {
        if (refresh) {
            // This stays null when the refreshed page has no items.
            lastItem = page.items.firstOrNull()
        }
        // The next request continues after this item. An empty page keeps the cursor.
        lastId = page.items.lastOrNull()?.id ?: lastId
        // With a first page of 10 and a second of 7, the count is 17; onFinish reports it through
        // notifyLoading.
        loadedCount += page.items.size
        hasNext = page.hasNext
        notifyData(page.items, refresh, page.hasNext)
    }

    private inner class WaterfallCallback(private val refresh: Boolean) : CommonObserver<HttpResult<WaterfallPage<D>>>() {
        override fun onFailure(e: ResponseError) {
            notifyError(e)
        }

        override fun onFinish() {
            notifyLoading(loadedCount)
            if (refresh) {
                isRefreshing = false
            }
            loading = false
        }

        override fun onSuccess(result: HttpResult<WaterfallPage<D>>) {
            // Without data, the cursor, count and hasNext stay as they were and no data is sent.
            handlePage(result.data ?: return, refresh)
        }
    }
}
