/*
 * Adapts a server endpoint that returns Page replies into a Jetpack Paging source with integer
 * keys starting at 1. load asks requestFunction for one page, suspends until the reply arrives,
 * and records the reply's total in the inherited currentPage. getRefreshKey either forces a
 * restart from page 1 or reloads around the page the user was viewing, depending on isEnabled.
 */
package com.quarenia.trade.widget.recyclerview.simple

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.quarenia.trade.base.model.Page
import com.quarenia.trade.base.server.http.HttpResult
import com.quarenia.trade.model.http.QuareNiaApiKt
import com.quarenia.trade.model.http.ResponseException
import io.reactivex.Observable

class NewPageLoader<UiData : Any, BackData : Any>(
    pageSize: Int = 10,
    private val requestFunction: (
        page: Int, pageSize: Int
    ) -> Observable<HttpResult<Page<BackData>>>,
) : BaseNewPageLoader<Int, UiData, BackData>(pageSize) {

    override fun createPagingSource(): PagingSource<Int, BackData> {
        return InnerPagingSource()
    }

    private inner class InnerPagingSource : PagingSource<Int, BackData>() {

        override suspend fun load(params: LoadParams<Int>): LoadResult<Int, BackData> {
            return try {
                // A missing key, as on the first load, selects page 1.
                val currPage = params.key ?: 1
                val result = with(QuareNiaApiKt) { requestFunction(currPage, params.loadSize).executeSuspend() }
                // The value written to currentPage is the reply's total, not the loaded page.
                currentPage = result.total
                // Page 1 gets no previous key, and the last page, where isHasNext is false, gets
                // no next key.
                LoadResult.Page(
                    data = result.data,
                    prevKey = if (currPage == 1) null else currPage - 1,
                    nextKey = if (result.isHasNext) currPage + 1 else null
                )
            } catch (e: ResponseException) {
                // A ResponseException becomes a Paging error; any other exception is not caught
                // here.
                LoadResult.Error(e)
            }
        }

        override fun getRefreshKey(state: PagingState<Int, BackData>): Int? {
            // A null refresh key here means the next refresh loads page 1.
            return if (isEnabled) {
                null
            } else {
                state.anchorPosition?.let { anchorPosition ->
                    val anchorPage = state.closestPageToPosition(anchorPosition)
                    // The anchor page's prevKey plus one, or else its nextKey minus one, is that
                    // page's number. For example, prevKey 1 gives 2.
                    anchorPage?.prevKey?.plus(1)
                        ?: anchorPage?.nextKey?.minus(1)
                }
            }
        }
    }
}
