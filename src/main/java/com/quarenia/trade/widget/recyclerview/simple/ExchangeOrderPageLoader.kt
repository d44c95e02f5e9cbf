/*
 * Feeds exchange orders into Jetpack Paging, using integer page numbers that start at 1.
 * createPagingSource builds a fresh inner source each time. Its load calls requestFunction with
 * the page and load size, awaits it through executeSuspend, and turns the reply into a page with
 * neighbour keys. The inner class reads and writes the enclosing loader's inherited cacheKey,
 * currentPage and isEnabled.
 */
package com.quarenia.trade.widget.recyclerview.simple

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.quarenia.trade.base.server.http.HttpResult
import com.quarenia.trade.model.exchange.ExchangeOrderData
import com.quarenia.trade.model.exchange.ExchangeOrderItem
import com.quarenia.trade.model.http.QuareNiaApiKt
import com.quarenia.trade.model.http.ResponseException
import com.quarenia.trade.utils.Logger
import io.reactivex.Observable

class ExchangeOrderPageLoader<UiData : Any>(
    pageSize: Int = 10,
    private val requestFunction: (
        page: Int, pageSize: Int
    ) -> Observable<HttpResult<ExchangeOrderData>>,
) : BaseNewPageLoader<Int, UiData, ExchangeOrderItem>(pageSize) {

    override fun createPagingSource(): PagingSource<Int, ExchangeOrderItem> {
        return InnerPagingSource()
    }

    private inner class InnerPagingSource : PagingSource<Int, ExchangeOrderItem>() {

        override suspend fun load(params: LoadParams<Int>): LoadResult<Int, ExchangeOrderItem> {
            return try {
                Logger.logDebug("NewPageLoader", "${cacheKey ?: ""} load: ${params.key}")
                // A null key means a first load or a refresh without a refresh key, so loading
                // starts at page 1.
                val currPage = params.key ?: 1
                val result = with(QuareNiaApiKt) { requestFunction(currPage, params.loadSize).executeSuspend() }
                // currentPage is given the reply's total, not the page number just loaded.
                currentPage = result.total
                // prevKey is null only on page 1, and nextKey is null only when the server reports
                // isHasNext as false.
                LoadResult.Page(
                    data = result.data,
                    prevKey = if (currPage == 1) null else currPage - 1,
                    nextKey = if (result.isHasNext) currPage + 1 else null
                )
            } catch (e: ResponseException) {
                // Only a ResponseException becomes a Paging error; any other exception escapes
                // load.
                LoadResult.Error(e)
            }
        }

        override fun getRefreshKey(state: PagingState<Int, ExchangeOrderItem>): Int? {
            // When isEnabled is true the refresh key is null, so a refresh restarts at page 1.
            return if (isEnabled) {
                null
            } else {
                state.anchorPosition?.let { anchorPosition ->
                    val anchorPage = state.closestPageToPosition(anchorPosition)
                    // This gives the anchor page's own number: prevKey 2 yields 3, and a first
                    // page with prevKey null and nextKey 2 yields 1.
                    anchorPage?.prevKey?.plus(1)
                        ?: anchorPage?.nextKey?.minus(1)
                }
            }
        }
    }
}
