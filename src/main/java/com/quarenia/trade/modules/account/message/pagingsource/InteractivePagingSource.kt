/*
 * Loads interactive messages page by page for Jetpack Paging, keyed by message id. Each load
 * passes the previous page's last messageId (null on the first page) and the requested size to the
 * injected fetcher. It then waits on the fetcher's Observable and turns the reply into a page or,
 * for a response exception, an error result.
 */
package com.quarenia.trade.modules.account.message.pagingsource

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.quarenia.trade.base.server.http.HttpResult
import com.quarenia.trade.model.account.message.InteractiveItem
import com.quarenia.trade.model.account.message.InteractivePager
import com.quarenia.trade.model.http.QuareNiaApiKt
import com.quarenia.trade.model.http.ResponseException
import com.quarenia.trade.utils.Logger
import io.reactivex.Observable

class InteractivePagingSource(
    private val pageFetcher: (lastId: Long?, pageSize: Int) -> Observable<HttpResult<InteractivePager>>
) : PagingSource<Long, InteractiveItem>() {
    private var lastKey: Long? = null

    /**
     * Returning null makes every refresh start again from the first page rather than near the
     * visible position.
     */
    override fun getRefreshKey(state: PagingState<Long, InteractiveItem>): Long? = null

    override suspend fun load(params: LoadParams<Long>): LoadResult<Long, InteractiveItem> {
        Logger.logDebug("InteractivePagingSource", " load ${params.loadSize} ${params.key}")
        return try {
            val nextId = params.key
            val pageSize = params.loadSize
            val result = QuareNiaApiKt.executeSuspend(pageFetcher(nextId, pageSize))

            // On the first load this records the newest message id; on later loads it keeps the
            // key that was requested.
            lastKey = if (params.key == null) result.messages.firstOrNull()?.messageId else nextId

            LoadResult.Page(
                data = result.messages,
                prevKey = nextId,
                nextKey = if (result.hasNext) result.messages.lastOrNull()?.messageId else null
            )
        } catch (e: ResponseException) {
            // Only ResponseException becomes an error page; any other exception propagates out of
            // load.
            LoadResult.Error(e)
        }
    }

    companion object
}
