/*
 * Connects a BaseNewPageLoader to Compose paging. collectAsLazyPagingItems binds the loader to the
 * lifecycle scope and swaps an empty placeholder flow for the loader's paging data. It then
 * watches load state to drive observable refresh flags, the page index, an optional listener and
 * an error stream. collectAsLazyPagingItems must run in composition before getPrefetchItems or
 * requiredListState is used, because it is the only place that assigns listState.
 */
package com.quarenia.trade.widget.compose.paging

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.paging.ItemSnapshotList
import androidx.paging.LoadState
import androidx.paging.PagingData
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.collectAsLazyPagingItems
import com.quarenia.trade.base.server.http.ResponseError
import com.quarenia.trade.model.http.ResponseException
import com.quarenia.trade.utils.Logger
import com.quarenia.trade.widget.recyclerview.simple.BaseNewPageLoader
import com.quarenia.trade.widget.recyclerview.simple.UiDataConverter
import com.quarenia.trade.widget.recyclerview.simple.PageIndexListener
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

class PagingState<UiData : Any, BackData : Any>(
    private val loader: BaseNewPageLoader<*, UiData, BackData>,
    converter: UiDataConverter<UiData, BackData>,
    val keyMapper: ((UiData) -> Any)?
) {

    /**
     * The converter goes to the loader here and is not kept by this class.
     */
    init {
        loader.converter = converter
    }

    var pagingItems: LazyPagingItems<UiData>? = null
    val snapshot: ItemSnapshotList<UiData>? get() = pagingItems?.itemSnapshotList

    var listState: LazyListState? = null
        private set
    /**
     * Throws until collectAsLazyPagingItems has assigned listState.
     */
    val requiredListState: LazyListState
        get() = listState!!
    private var listener: PageIndexListener? = null

    var pageIndex: Int by mutableIntStateOf(0)
    var isRefreshing: Boolean by mutableStateOf(false)
    var isLoadingMore: Boolean by mutableStateOf(false)
    /**
     * With no replay or buffer, an error emitted while nothing collects errors is dropped.
     */
    private val errorEvents = MutableSharedFlow<ResponseError>()
    val errors: SharedFlow<ResponseError> = errorEvents.asSharedFlow()

    fun setPageIndexListener(listener: PageIndexListener) {
        this.listener = listener
    }

    @Composable
    fun collectAsLazyPagingItems(): LazyPagingItems<UiData> {
        // Assigned on every recomposition, but rememberLazyListState keeps returning the same
        // instance.
        listState = rememberLazyListState()
        val owner = LocalLifecycleOwner.current
        // Lets the first composition collect an empty list before the loader's flow is ready.
        val initialFlow = remember { MutableStateFlow(PagingData.empty<UiData>()) }
        val pagingDataFlow =
            remember { mutableStateOf<Flow<PagingData<UiData>>>(initialFlow) }
        // Keyed on loader and owner, so a new lifecycle owner rebinds the loader scope and
        // requests fresh paging data.
        LaunchedEffect(loader, owner) {
            loader.scope = owner.lifecycleScope
            pagingDataFlow.value = loader.providePagingData()
        }

        val items = pagingDataFlow.value.collectAsLazyPagingItems().also { pagingItems = it }

        // Restarts whenever a new LazyPagingItems is produced, for example after the flow is
        // swapped.
        LaunchedEffect(loader, items) {
            snapshotFlow { pagingItems!!.loadState }.collect { state ->
                Logger.logDebug("PagingState", "collectAsLazyPagingItems: $state")
                isRefreshing = state.refresh is LoadState.Loading
                // True only for a refresh started through forceRefresh, because isEnabled is set
                // only there.
                isLoadingMore = state.refresh is LoadState.Loading && loader.isEnabled
                // When refresh leaves Loading, whether NotLoading or Error, the page index is
                // copied from the loader. If forceRefresh set the flag, the list scrolls to item 0
                // after 100 ms. The flag is then cleared, so later plain refreshes do not jump to
                // the top.
                if (state.refresh !is LoadState.Loading) {
                    pageIndex = loader.currentPage
                    if (loader.isEnabled) {
                        delay(100L)
                        listState?.scrollToItem(0)
                    }
                    loader.isEnabled = false
                    listener?.onPageIndex(pageIndex)
                }
                if (state.refresh is LoadState.Error) {
                    // Emits in a child coroutine, so a suspended emit does not hold up handling of
                    // later load states.
                    launch {
                        val error = (state.refresh as LoadState.Error).error as ResponseException
                        errorEvents.emit(error.responseError)
                    }
                }
            }
        }
        return items
    }

    /**
     * Example: visible indices 5..9 with count 2 and itemCount 10 give start 3 and end 9. Null
     * slots are skipped. Indexing LazyPagingItems counts as an access and may trigger page
     * loading.
     */
    fun getPrefetchItems(count: Int = 0): List<UiData> {
        if (pagingItems == null) return emptyList()
        val visibleItemsInfo = requiredListState.layoutInfo.visibleItemsInfo
        if (visibleItemsInfo.isEmpty()) return emptyList()
        val firstIndex = visibleItemsInfo.first().index
        val lastIndex = visibleItemsInfo.last().index

        val start = (firstIndex - count).coerceAtLeast(0) // 第一个可见 index 前面 count 个数量
        val end = (lastIndex + count).coerceAtMost(pagingItems!!.itemCount - 1) // 最后一个可见 index 后面 count 个数量
        val items = mutableListOf<UiData>()
        for (i in start..end) {
            pagingItems!![i]?.let { items.add(it) }
        }
        return items
    }

    /**
     * Reloads through Paging without setting isEnabled, so the list keeps its scroll position.
     */
    fun refresh() {
        pagingItems?.refresh()
    }

    fun retry() {
        // Goes through the loader rather than through pagingItems.
        loader.refreshLight()
    }

    fun forceRefresh() {
        // Set before refresh so the load-state observer scrolls to the top when this refresh
        // completes.
        loader.isEnabled = true
        pagingItems?.refresh()
    }
}
