/*
 * Adapts a server endpoint that returns Page2 replies into a Jetpack Paging source keyed by page
 * number from 1. Each load sends the current page and Paging's load size through requestFunction
 * and suspends on the reply. The reply's count is written to the inherited currentPage, and its
 * isHasNext decides whether another page is offered.
 */
package com.quarenia.trade.widget.recyclerview.simple

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.quarenia.trade.base.model.Page2
import com.quarenia.trade.base.server.http.HttpResult
import com.quarenia.trade.model.http.QuareNiaApiKt
import com.quarenia.trade.model.http.ResponseException
import io.reactivex.Observable

class NewPage2Loader<UiData : Any, BackData : Any>(
    pageSize: Int = 10,
    private val requestFunction: (
        page: Int, pageSize: Int
    ) -> Observable<HttpResult<Page2<BackData>>>,
) : BaseNewPageLoader<Int, UiData, BackData>(pageSize) {

    override fun createPagingSource(): PagingSource<Int, BackData> {
        return InnerPagingSource()
    }

    private inner class InnerPagingSource : PagingSource<Int, BackData>() {

        override suspend fun load(params: LoadParams<Int>): LoadResult<Int, BackData> {
            return try {
                // Paging passes a null key on the initial load, and here that maps to page 1.
                val currPage = params.key ?: 1
                val result = with(QuareNiaApiKt) { requestFunction(currPage, params.loadSize).executeSuspend() }
                // currentPage receives the reply's count field, not currPage.
                currentPage = result.count
                // No previous key is given for page 1, and no next key once isHasNext is false, so
                // Paging stops loading in that direction.
                LoadResult.Page(
                    data = result.data,
                    prevKey = if (currPage == 1) null else currPage - 1,
                    nextKey = if (result.isHasNext) currPage + 1 else null
                )
            } catch (e: ResponseException) {
                // Only ResponseException is turned into LoadResult.Error; other failures
                // propagate.
                LoadResult.Error(e)
            }
        }

        override fun getRefreshKey(state: PagingState<Int, BackData>): Int? {
            // While isEnabled is true, refreshes always reload from page 1, because a null key
            // falls back to 1 in load.
            return if (isEnabled) {
                null
            } else {
                state.anchorPosition?.let { anchorPosition ->
                    val anchorPage = state.closestPageToPosition(anchorPosition)
                    // The result recovers the anchor page's number from its neighbours: prevKey 4
                    // gives 5, and nextKey 2 with no prevKey gives 1.
                    anchorPage?.prevKey?.plus(1)
                        ?: anchorPage?.nextKey?.minus(1)
                }
            }
        }
    }
}
