/*
 * Adapts a server page request, returned as an RxJava Observable, into a Jetpack Paging source
 * keyed by page number starting at 1. load awaits one page, reports it through the optional
 * callback and derives the neighbour keys. getRefreshKey turns the anchor position back into a
 * page number.
 */
package com.quarenia.trade.widget.compose.paging

import androidx.paging.PagingSource
import androidx.paging.PagingSource.LoadParams
import androidx.paging.PagingSource.LoadResult
import androidx.paging.PagingState
import com.quarenia.trade.base.model.Page
import com.quarenia.trade.base.server.http.HttpResult
import com.quarenia.trade.model.http.QuareNiaApiKt
import com.quarenia.trade.model.http.ResponseException
import com.quarenia.trade.utils.Logger
import io.reactivex.Observable

/**
 * - [pageFetcher] : invoked when [PagingSource.load]
 * - [onPageLoaded] : invoked when call back to update state
 */
class BasePagingSource<Data : Any>(
    private val pageFetcher: (page: Int, pageSize: Int) -> Observable<HttpResult<Page<Data>>>,
    private val onPageLoaded: ((page: Int) -> Unit)? = null
) : PagingSource<Int, Data>() {
    companion object {}

    private var totalPages = -1

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, Data> {
        Logger.logDebug("PagingHelper", "BasePagingSource : load $params")
        // A null key arrives on the first load, so paging starts at page 1.
        val page = params.key ?: 1
        val loadSize = params.loadSize
        return try {
            val pageData: Page<Data> = with(QuareNiaApiKt) { pageFetcher(page, loadSize).executeSuspend() }
            totalPages = pageData.total
            onPageLoaded?.invoke(page)
            LoadResult.Page(
                data = pageData.data,
                prevKey = if (page == 1) null else page - 1,
                nextKey = if (pageData.isHasNext) page + 1 else null
            )
        } catch (e: ResponseException) {
            // Only ResponseException becomes an error result; other exceptions are not caught
            // here.
            LoadResult.Error(e)
        }
    }

    override fun getRefreshKey(state: PagingState<Int, Data>): Int? {
        Logger.logDebug("PagingHelper", "BasePagingSource : getRefreshKey $state")

        val anchorPosition = state.anchorPosition ?: return null
        val page: LoadResult.Page<Int, Data>? = state.closestPageToPosition(anchorPosition)
        // A page with prevKey 2 gives 3. Page 1 has no prevKey, so its nextKey 2 gives 1. A page
        // with neither key gives null.
        return page?.prevKey?.plus(1)
            ?: page?.nextKey?.minus(1)
    }
}
