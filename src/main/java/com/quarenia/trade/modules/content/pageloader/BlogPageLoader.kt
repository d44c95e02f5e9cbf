/*
 * Loads blog posts page by page for a refreshable list, numbering pages from 1 and asking for 20
 * items per request through the supplied request function. refresh resets to page 1 and loadMore
 * steps forward; both then make one request whose observer is bound to the fragment's view. A
 * successful page is mapped into list items and passed to notifyData with whether more pages
 * remain. A failed load-more steps the page back, so the next attempt asks for the same page
 * again.
 */
package com.quarenia.trade.modules.content.pageloader

import com.quarenia.trade.base.component.fragment.BaseRefreshFragment
import com.quarenia.trade.base.server.http.CommonObserver
import com.quarenia.trade.base.server.http.HttpResult
import com.quarenia.trade.base.server.http.ResponseError
import com.quarenia.trade.model.content.BlogPager
import com.quarenia.trade.model.content.UIBlogItem
import com.quarenia.trade.utils.HttpRequestUtils
import com.quarenia.trade.utils.Logger
import com.quarenia.trade.widget.recyclerview.simple.BaseLoader
import io.reactivex.Observable

/** 博客分页加载器 */
class BlogPageLoader(
    private val fragment: BaseRefreshFragment,
    private val type: Int,
    private val requestFunction: (Int, Int) -> Observable<HttpResult<BlogPager>>
) : BaseLoader<UIBlogItem>() {
    private companion object {
        const val TAG = "BlogPageLoader"
    }

    /**
     * Page to request next. It is 1-based, so the first request asks for page 1.
     */
    private var curPageIndex = 1
    private var total = 0
    private var hasNext = false

    private fun updateLoadMoreStatus(blogPager: BlogPager, isRefresh: Boolean) {
        total = blogPager.total
        // Counts the items through the end of this page and compares that with the server total.
        // With 20 per page, page 3 holding 15 items and a total of 60 gives 40 + 15 = 55 < 60, so
        // more pages remain; a total of 55 ends paging.
        hasNext =
            pageSize() * (curPageIndex - 1) + blogPager.items.size < blogPager.total

        val items = blogPager.items.map {
            UIBlogItem(
                it.id, it.title, it.publishedAt, it.cover,
                if (type == 0) {
                    it.category
                } else {
                    ""
                },
                type,
                it.seoUrlKeyword
            )
        }
        notifyData(result = items, clear = isRefresh, hasNext = hasNext)
    }

    override fun pageSize(): Int = 20

    override fun refresh() {
        curPageIndex = 1
        refreshOrLoadMore(true)
    }

    override fun loadMore() {
        // Increments before the request so the request asks for the following page.
        curPageIndex++
        refreshOrLoadMore(false)
    }

    override fun setCurrentPage(page: Int) {
        curPageIndex = page
    }

    private fun refreshOrLoadMore(isRefresh: Boolean) {
        Logger.logDebug(TAG, "load")
        HttpRequestUtils.subscribeUntilDestroyView(
            fragment, requestFunction(
                curPageIndex,
                pageSize()
            ), object : CommonObserver<HttpResult<BlogPager>>() {
                override fun onFailure(error: ResponseError) {
                    // Undoes the increment made by loadMore. A refresh already sits on page 1, so
                    // it is left alone.
                    if (!isRefresh && curPageIndex > 1) {
                        curPageIndex--
                    }
                    notifyError(error)
                }

                override fun onFinish() {
                    notifyLoading(total)
                }

                override fun onSuccess(t: HttpResult<BlogPager>) {
                    t.data?.let { data ->
                        updateLoadMoreStatus(data, isRefresh)
                    }
                }
            }
        )
    }
}
