/*
 * Feeds search results for one keyword and category into a paged list, 30 items per page, using
 * item ids as the page keys. The first page comes from the caller-supplied firstPageProvider; each
 * later page is requested with the previous page's lastId. All loads share a set of seen ids that
 * drops repeated items, and that set is emptied on refresh.
 */
package com.quarenia.trade.modules.search

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.quarenia.trade.model.http.QuareNiaApiKt
import com.quarenia.trade.model.http.ResponseException
import com.quarenia.trade.model.search.SearchContentResult
import com.quarenia.trade.model.search.SearchContentResultList
import com.quarenia.trade.utils.HttpRequestUtils
import com.quarenia.trade.widget.recyclerview.simple.BaseNewPageLoader

internal class SearchContentPageLoader(
    private val keyword: String,
    private val category: String,
    private val firstPageProvider: () -> SearchContentResult?,
) : BaseNewPageLoader<String, SearchContentItem, SearchContentResult.Item>(pageSize = 30) {

    // Ids already delivered, so items repeated across pages are skipped
    private val seenIds = mutableSetOf<String>()

    override fun createPagingSource(): PagingSource<String, SearchContentResult.Item> {
        return InnerPagingSource()
    }

    inner class InnerPagingSource : PagingSource<String, SearchContentResult.Item>() {

        override fun getRefreshKey(state: PagingState<String, SearchContentResult.Item>): String? {
            // Clearing the set here lets a refreshed list show earlier items again, and returning
            // null restarts loading from the first page.
            seenIds.clear()
            return null
        }

        override suspend fun load(params: LoadParams<String>): LoadResult<String, SearchContentResult.Item> {
            return try {
                // A null key marks the first load, which calls firstPageProvider instead of making
                // a request.
                val result = if (params.key == null) {
                    firstPageProvider()
                } else {
                    val response: SearchContentResultList = QuareNiaApiKt.executeSuspend(
                        HttpRequestUtils.getApiService()
                            .fetchSearchContentResultList(
                                keyword,
                                category,
                                params.key,
                                params.loadSize
                            )
                    )
                    // Only the first result group in the response is used; an empty list gives
                    // null and so an empty final page.
                    response.results.firstOrNull()
                }
                // The total count is stored, or 0 when there is no result.
                currentPage = result?.totalCount ?: 0
                if (result == null) {
                    LoadResult.Page(
                        data = emptyList(),
                        prevKey = null,
                        nextKey = null,
                    )
                } else {
                    // Because repeated ids are dropped, a page can hold fewer than loadSize items,
                    // or none.
                    val items = result.items.filter { !seenIds.contains(it.id) }
                    seenIds.addAll(items.map { it.id })
                    // The next key is lastId only while hasNext is true; a null next key ends
                    // paging.
                    LoadResult.Page(
                        data = items,
                        prevKey = null,
                        nextKey = if (result.hasNext) result.lastId else null,
                    )
                }

            } catch (e: ResponseException) {
                // Only ResponseException becomes an error result; any other exception passes out
                // of load.
                LoadResult.Error(e)
            }
        }
    }
}
