/*
 * Loads news search results with a cursor. Each request sends the last id the server returned and
 * a page size of 30, and the reply supplies the next cursor, the total and whether more results
 * follow. refresh clears the cursor and replaces the list, while loadMore reuses the current
 * cursor and appends. Result items are built together with the reply's participles.
 */
package com.quarenia.trade.modules.content.pageloader

import com.quarenia.trade.base.component.fragment.BaseRefreshFragment
import com.quarenia.trade.base.server.http.CommonObserver
import com.quarenia.trade.base.server.http.HttpResult
import com.quarenia.trade.base.server.http.ResponseError
import com.quarenia.trade.model.content.NewsItem
import com.quarenia.trade.model.content.NewsSearchPager
import com.quarenia.trade.model.content.UINewsSearchItem
import com.quarenia.trade.utils.HttpRequestUtils
import com.quarenia.trade.widget.recyclerview.simple.BaseLoader
import io.reactivex.Observable

/** 新闻搜索分页加载器 */
class NewsSearchPageLoader(
    private val fragment: BaseRefreshFragment,
    private val requestFunction: (String, Int) -> Observable<HttpResult<NewsSearchPager<NewsItem>>>
) : BaseLoader<UINewsSearchItem>() {

    private var total = 0
    /**
     * Cursor for the next request. It is replaced only by a successful reply, so after a failed
     * request a retry sends the same cursor.
     */
    private var lastId = ""
    private var keyword = ""

    private fun updateLoadMoreStatus(
        pager: NewsSearchPager<NewsItem>,
        isRefresh: Boolean,
        participles: List<String>
    ) {
        total = pager.total
        lastId = pager.lastId
        notifyData(
            pager.items.map { UINewsSearchItem.fromNewsItem(it, participles) },
            isRefresh,
            pager.hasNext
        )
    }

    override fun pageSize(): Int {
        return 30
    }

    override fun refresh() {
        lastId = ""
        refreshOrLoadMore(true)
    }

    override fun loadMore() {
        refreshOrLoadMore(false)
    }

    /**
     * Paging runs on the cursor, so there is no page number to set.
     */
    override fun setCurrentPage(page: Int) {
        // ignore
    }

    private fun refreshOrLoadMore(isRefresh: Boolean) {
        HttpRequestUtils.subscribeUntilDestroyView(
            fragment,
            requestFunction(lastId, pageSize()),
            object : CommonObserver<HttpResult<NewsSearchPager<NewsItem>>>() {
                override fun onFailure(error: ResponseError) {
                    notifyError(error)
                }

                override fun onFinish() {
                    notifyLoading(total)
                }

                override fun onSuccess(t: HttpResult<NewsSearchPager<NewsItem>>) {
                    t.data?.let {
                        updateLoadMoreStatus(it, isRefresh, it.participles)
                    }
                }
            }
        )
    }

    fun clearItems() {
        // Empties the list and marks that nothing more can load, without making any request.
        notifyData(emptyList(), true, false)
    }

    fun setKeyword(keyword: String) {
        this.keyword = keyword
    }
}
