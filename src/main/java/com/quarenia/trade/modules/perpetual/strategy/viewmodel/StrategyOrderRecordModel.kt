/*
 * Holds three paged lists of grid strategy orders: all orders filtered by market and status,
 * current ones and terminated ones. Each list comes from a Pager that is rebuilt whenever that
 * list's refresh counter changes. The fetch methods start collecting only when logged in, and each
 * also starts one shared 60-second loop that invalidates whichever paging sources exist. Local
 * edits go into orderList, which the all and current flows lay over the paged items by id until
 * their pager emits again. Login and logout events from EventBus reload or tear down the lists, so
 * the model registers in init and unregisters in onCleared.
 */
package com.quarenia.trade.modules.perpetual.strategy.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.PagingSource
import androidx.paging.cachedIn
import androidx.paging.map
import com.quarenia.trade.event.account.LoginEvent
import com.quarenia.trade.event.account.LogoutEvent
import com.quarenia.trade.model.perpetual.strategy.StrategyGridOrder
import com.quarenia.trade.model.perpetual.strategy.StrategyGridStatus
import com.quarenia.trade.utils.HttpRequestUtils
import com.quarenia.trade.utils.UserSession
import com.quarenia.trade.widget.compose.paging.BasePagingSource
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * When skipLoginCheck is true, loggedIn stays false until a LoginEvent arrives, so every fetch
 * call returns early until then.
 */
class StrategyOrderRecordModel(private val skipLoginCheck: Boolean = false) : ViewModel() {

    /**
     * Read inside the paging source lambdas when a page loads, so a new value only takes effect on
     * the next invalidation or refresh; status is used only by the all list, via its name.
     */
    var market: String? = null
    var status: StrategyGridStatus? = null
    /**
     * At most one entry per id. It is emptied each time the all or current pager emits fresh
     * PagingData.
     */
    private val orderList = MutableStateFlow(listOf<StrategyGridOrder>())

    val allPagingData = MutableStateFlow(PagingData.empty<StrategyGridOrder>())
    val currentPagingData = MutableStateFlow(PagingData.empty<StrategyGridOrder>())
    val historyPagingData = MutableStateFlow(PagingData.empty<StrategyGridOrder>())

    /**
     * Checked at the start of each fetch method, and set from the demo trading flag of
     * UserSession.
     */
    val loggedIn = MutableStateFlow(false)

    /**
     * Applies to the current and history lists only; toggling does not reload anything until a
     * source is invalidated or refreshed.
     */
    private val marketFilterEnabled = MutableStateFlow(false)
    val marketFilterFlow: StateFlow<Boolean> = marketFilterEnabled.asStateFlow()

    fun toggleMarketFilter() {
        marketFilterEnabled.value = !marketFilterEnabled.value
    }

    private var allListJob: Job? = null
    private var currentListJob: Job? = null
    private var historyListJob: Job? = null
    /**
     * Set by the first fetch of the all list and never cleared here; onLoginEvent uses it to
     * choose which lists to reload.
     */
    private var allListActive = false

    /**
     * Each factory stores the source it creates. After an invalidation the Pager calls the factory
     * again, so these always point at the live sources the auto refresh loop invalidates.
     */
    private var currentPagingSource: PagingSource<*, *>? = null
    private var historyPagingSource: PagingSource<*, *>? = null
    private var allPagingSource: PagingSource<*, *>? = null

    /**
     * The values only matter as changes: each increment makes flatMapLatest drop the old Pager and
     * build a new one.
     */
    private val currentRefreshTrigger = MutableStateFlow(0)
    private val historyRefreshTrigger = MutableStateFlow(0)
    private val allRefreshTrigger = MutableStateFlow(0)
    private var autoRefreshJob: Job? = null

    init {
        EventBus.getDefault().register(this)
        if (!skipLoginCheck) loggedIn.value = UserSession.isDemoTradingEnabled()
    }

    fun fetchStrategyGridAllList() {
        if (!loggedIn.value) return
        allListActive = true
        // Cancelling first keeps two collectors from writing to allPagingData at once.
        allListJob?.cancel()
        allListJob = viewModelScope.launch {
            // Chain: trigger, new Pager, cachedIn, clear the overrides, then combine. For example,
            // if orderList holds order 7 with an edited margin, paged item 7 is shown as that copy
            // until the next emission clears it.
            allRefreshTrigger
                .flatMapLatest {
                    Pager(
                        config = PagingConfig(pageSize = 30, enablePlaceholders = false),
                        pagingSourceFactory = {
                            BasePagingSource({ page, pageSize ->
                                HttpRequestUtils.getApiService().fetchStrategyGridOrderList(
                                    market,
                                    status?.name,
                                    page,
                                    pageSize
                                )
                            }).also { allPagingSource = it }
                        }
                    ).flow
                        .cachedIn(viewModelScope)
                        .onEach { orderList.value = emptyList() }
                        .combine(orderList) { pagingData, list ->
                            pagingData.map { item -> list.firstOrNull { it.id == item.id } ?: item }
                        }
                }
                .collect { allPagingData.value = it }
        }
        // Does nothing if the loop is already running.
        startAutoRefresh()
    }

    fun fetchStrategyGridCurrentList() {
        if (!loggedIn.value) return
        currentListJob?.cancel()
        currentListJob = viewModelScope.launch {
            currentRefreshTrigger
                .flatMapLatest {
                    // Passes the market only while the filter is on; the status is fixed to
                    // CURRENT.
                    Pager(
                        config = PagingConfig(pageSize = 30, enablePlaceholders = false),
                        pagingSourceFactory = {
                            BasePagingSource({ page, pageSize ->
                                HttpRequestUtils.getApiService().fetchStrategyGridOrderList(
                                    if (marketFilterEnabled.value) market else null,
                                    "CURRENT",
                                    page,
                                    pageSize
                                )
                            }).also { currentPagingSource = it }
                        }
                    ).flow
                        .cachedIn(viewModelScope)
                        .onEach { orderList.value = emptyList() }
                        // combine pagingData with the latest `orderList` and replace items
                        // that have been updated (same id) via orderList
                        .combine(orderList) { pagingData, list ->
                            pagingData.map { item -> list.firstOrNull { it.id == item.id } ?: item }
                        }
                }
                .collect { currentPagingData.value = it }
        }
        startAutoRefresh()
    }

    fun fetchStrategyGridHistoryList() {
        if (!loggedIn.value) return
        historyListJob?.cancel()
        historyListJob = viewModelScope.launch {
            historyRefreshTrigger
                .flatMapLatest {
                    // Not combined with orderList, so local edits never show in the terminated
                    // list.
                    Pager(
                        config = PagingConfig(pageSize = 30, enablePlaceholders = false),
                        pagingSourceFactory = {
                            BasePagingSource({ page, pageSize ->
                                HttpRequestUtils.getApiService().fetchStrategyGridOrderList(
                                    if (marketFilterEnabled.value) market else null,
                                    "TERMINATED",
                                    page,
                                    pageSize
                                )
                            }).also { historyPagingSource = it }
                        }
                    ).flow.cachedIn(viewModelScope)
                }
                .collect { historyPagingData.value = it }
        }
        startAutoRefresh()
    }

    private fun startAutoRefresh() {
        // isActive is false both for a null job and for a cancelled one, so a loop stopped by
        // stopAutoRefresh can start again.
        if (autoRefreshJob?.isActive == true) return // avoid multiple startAutoRefresh executions
        autoRefreshJob = viewModelScope.launch {
            while (true) {
                // The first invalidation comes 60 seconds after the loop starts; sources that are
                // still null are skipped.
                delay(60_000L)
                currentPagingSource?.invalidate()
                historyPagingSource?.invalidate()
                allPagingSource?.invalidate()
            }
        }
    }

    fun refreshAll() {
        // Bumps all three counters even for lists that were never fetched; with no collector, the
        // new value just waits there.
        currentRefreshTrigger.value++
        historyRefreshTrigger.value++
        allRefreshTrigger.value++
    }

    fun stopAutoRefresh() {
        autoRefreshJob?.cancel()
        // Clearing the job lets the next fetch call start a new loop.
        autoRefreshJob = null
    }

    fun updateOrderField(order: StrategyGridOrder, value: String) {
        // Only reservedMarginAmount changes on the copy; the caller's instance is left as it was.
        val order = order.copy(reservedMarginAmount = value)
        orderList.update {
            // Removing any earlier entry with the same id before appending means the latest edit
            // wins.
            it.filter { t -> t.id != order.id } + listOf(order)
        }
    }

    fun updateTakeProfitStopLoss(
        order: StrategyGridOrder,
        takeProfitPrice: String?,
        stopLossPrice: String?
    ) {
        // A null argument keeps the current price, so a caller can update just one of the two.
        val order = order.copy(
            takeProfitPrice = takeProfitPrice ?: order.takeProfitPrice,
            stopLossPrice = stopLossPrice ?: order.stopLossPrice
        )
        orderList.update {
            it.filter { t -> t.id != order.id } + listOf(order)
        }
    }


    override fun onCleared() {
        super.onCleared()
        stopAutoRefresh()
        // EventBus holds a reference to the model until it is unregistered.
        EventBus.getDefault().unregister(this)
    }

    /**
     * Handle LoginEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLoginEvent(event: LoginEvent) {
        // Updated before the fetches because each fetch checks loggedIn first.
        loggedIn.value = UserSession.isDemoTradingEnabled()
        // Reloads only the all list once it has been used, otherwise the current and history
        // lists.
        if (allListActive) {
            fetchStrategyGridAllList()
        } else {
            fetchStrategyGridCurrentList()
            fetchStrategyGridHistoryList()
        }
    }

    /**
     * Handle LogoutEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLogoutEvent(event: LogoutEvent) {
        loggedIn.value = UserSession.isDemoTradingEnabled()
        // Cancels the collectors and the refresh loop, then publishes empty data so the UI clears.
        // The stored paging sources stay as they are, but nothing invalidates them until a fetch
        // starts the loop again.
        currentListJob?.cancel()
        currentListJob = null

        historyListJob?.cancel()
        historyListJob = null

        allListJob?.cancel()
        allListJob = null

        stopAutoRefresh()

        currentPagingData.value = PagingData.empty()
        historyPagingData.value = PagingData.empty()
        allPagingData.value = PagingData.empty()
    }

    companion object
}
