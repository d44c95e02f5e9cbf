/*
 * Wraps an androidx Paging Pager over a subclass-supplied PagingSource and exposes its pages as a
 * StateFlow of UI items. Each PagingData the Pager emits is stored as backend data, then mapped
 * through the converter into the UI flow that callers observe. providePagingData starts a single
 * collecting job under a mutex, and clear empties both flows and cancels that job. scope and
 * converter must be assigned before these calls run.
 */
package com.quarenia.trade.widget.recyclerview.simple

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.PagingSource
import androidx.paging.cachedIn
import androidx.paging.map
import com.quarenia.trade.utils.Logger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 *
 * K: 表示请求key类型, BackData: 表示后台数据类型, UiData: 表示界面数据类型
 */
abstract class BaseNewPageLoader<K : Any, UiData : Any, BackData : Any>(private val pageSize: Int) {

    internal lateinit var scope: CoroutineScope
    lateinit var converter: UiDataConverter<UiData, BackData>
    /**
     * Non-null from the first providePagingData until clear, so isLoaded stays true even after the
     * job finishes or is cancelled.
     */
    private var loadJob: Job? = null
    /**
     * Serializes job start in providePagingData with clear, so a reset cannot interleave with a
     * job being created.
     */
    private val mutex = Mutex()

    // 服务器数据数据流
    private val backDataFlow: MutableStateFlow<PagingData<BackData>> =
        MutableStateFlow(PagingData.empty())

    // 界面数据流
    private val uiDataFlow: MutableStateFlow<PagingData<UiData>> =
        MutableStateFlow(PagingData.empty())

    /**
     * The same read-only instance is returned on every call, so collectors keep receiving values
     * after the job is restarted.
     */
    private val pagingDataFlow = uiDataFlow.asStateFlow()

    fun setScope(scope: CoroutineScope) {
        this.scope = scope
    }

    /**
     * 更新界面展示的数据
     */
    private fun updateUiPagingData() {
        // PagingData.map converts items lazily as pages are consumed, applying the converter to
        // the current backend snapshot.
        uiDataFlow.value = backDataFlow.value.map {
            converter.convert(it)
        }
    }

    abstract fun createPagingSource(): PagingSource<K, BackData>

    fun clear() {
        // Launched so clear can be called from non-suspending code; it waits for any
        // providePagingData holding the lock.
        scope.launch {
            mutex.withLock {
                backDataFlow.value = PagingData.empty()
                uiDataFlow.value = PagingData.empty()
                loadJob?.cancel()
                loadJob = null
            }
        }
    }


    var cacheKey: String? = null
    var currentPage: Int = 0
    var enabled = true
    fun isJobActive(): Boolean = loadJob?.isActive == true

    /** enabled under its Java-style name. */
    var isEnabled: Boolean
        get() = enabled
        @JvmName("setIsEnabled")
        set(value) {
            enabled = value
        }

    /** Set by a cancel (refresh from the start) until the list has scrolled back to the top. */
    private var refreshStart = false

    fun isRefreshStart(): Boolean = refreshStart

    fun setRefreshStart(refreshStart: Boolean) {
        this.refreshStart = refreshStart
    }

    fun getPageIndex(): Int = currentPage

    /** True once loading has started (providePagingData was called). */
    fun isLoaded(): Boolean = loadJob != null

    /** The UI pages, starting the load on first use. */
    suspend fun pagingFlow(): StateFlow<PagingData<UiData>> = providePagingData()

    fun mapItems(body: (UiData) -> UiData) = replaceItems(body)
    suspend fun providePagingData(): StateFlow<PagingData<UiData>> {
        mutex.withLock {
            // An active job is reused; only a missing, completed or cancelled job is replaced by a
            // new Pager.
            if (!isJobActive()) {
                loadJob?.cancel()
                loadJob = scope.launch {
                    Logger.logDebug("NewPageLoader", "${cacheKey ?: ""} providePagingData")
                    // 创建 Pager
                    val flow = Pager(
                        config = PagingConfig(
                            pageSize = pageSize, // 每页加载数量
                            enablePlaceholders = false, // 禁用由于获取到的数据条目数对不上要求的数据时产生的占位符
                            initialLoadSize = pageSize // 首次加载数量
                        ),
                        pagingSourceFactory = { createPagingSource() }
                    ).flow.cachedIn(this)
                    // cachedIn(this) ties the page cache to this job, so cancelling the job drops
                    // it; each emission rebuilds the UI flow.
                    flow.collectLatest {
                        backDataFlow.value = it
                        updateUiPagingData()
                    }
                }
            }
        }
        return pagingDataFlow
    }

    /**
     * Re-runs the converter over stored backend pages without a new page request; does nothing
     * when no job is active.
     */
    fun refreshLight() {
        if (!isJobActive()) return
        uiDataFlow.value = backDataFlow.value.map {
            converter.convert(it)
        }
    }

    /**
     * Transforms the current UI data, so calls stack; the next backend emission or refreshLight
     * rebuilds from backend data and drops them.
     */
    fun replaceItems(newItemProducer: (UiData) -> UiData) {
        if (!isJobActive()) return
        uiDataFlow.value = uiDataFlow.value.map {
            newItemProducer(it)
        }
    }
}
