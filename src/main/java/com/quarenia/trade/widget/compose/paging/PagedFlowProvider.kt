/*
 * Builds a Paging 3 stream whose pages come from an Rx Observable callback, adapted by
 * BasePagingSource. An optional per-page callback receives the record count. The flow is cached in
 * the given scope, so collectors in that scope share the pages already loaded.
 */
package com.quarenia.trade.widget.compose.paging

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import com.quarenia.trade.base.model.Page
import com.quarenia.trade.base.server.http.HttpResult
import io.reactivex.Observable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

/**
 * initialLoadSize defaults to pageSize, so by default the first load and every later load request
 * 30 items each.
 */
class PagedFlowProvider<Data : Any>(
    private val coroutineScope: CoroutineScope,
    private val pageSize: Int = 30,
    private val initialLoadSize: Int = pageSize
) {
    fun pagingDataFlow(
        onPageLoaded: ((records: Int) -> Unit)? = null,
        fetchCallback: (page: Int, pageSize: Int) -> Observable<HttpResult<Page<Data>>>
    ): Flow<PagingData<Data>> {
        // The factory builds a new BasePagingSource whenever the Pager asks for one, such as after
        // a refresh. Each call to pagingDataFlow creates a separate Pager and cache.
        return Pager(
            config = PagingConfig(
                pageSize = pageSize,
                initialLoadSize = initialLoadSize,
                enablePlaceholders = false
            ),
            pagingSourceFactory = {
                BasePagingSource(fetchCallback, onPageLoaded)
            }
        ).flow.cachedIn(coroutineScope)
    }
}
