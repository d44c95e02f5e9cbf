/*
 * Loads liquidation data for one perpetual symbol: a paged order list (finished or bursting,
 * chosen by a tab flag) and a history series for a chart. A mode of 1 picks the perpetual
 * endpoints and any other value picks the demo-trading ones. The tab and the time range are each
 * exposed as a StateFlow and as a LiveData copy, and every setter updates both. Both list loaders
 * share page, isRefreshing, isLoadingMore, loading and loadState and write into the same
 * burstOrders list, so toggleFinishedTab cancels both jobs and resets this state before it
 * reloads.
 */
package com.quarenia.trade.modules.quotation.perpetualmarketinfo.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.quarenia.trade.model.http.QuareNiaApiKt
import com.quarenia.trade.model.perpetual.PerpetualBurstOrder
import com.quarenia.trade.model.perpetual.PerpetualLiquidationHistory
import com.quarenia.trade.utils.HttpRequestUtils
import com.quarenia.trade.utils.TimeUtils
import com.quarenia.uicommon.utils.toast.ToastUtils
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.isActive
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * skipInitialLoad stops init from fetching, so a caller can set the tab, range or symbol first
 * without a duplicate request.
 */
class LiquidationInfoViewModel(
    private var symbol: String,
    private val skipInitialLoad: Boolean,
    private val mode: Int
) : ViewModel() {

    /**
     * True selects the finished-orders list; it starts true, so the load in init fills the
     * finished tab.
     */
    private val isFinishedTab = MutableStateFlow(true)
    val finishedTabFlow: StateFlow<Boolean> = isFinishedTab.asStateFlow()
    private val finishedTabMutableLive = MutableLiveData(true)
    val finishedTabLive: LiveData<Boolean> = finishedTabMutableLive

    /**
     * Window in days; it sets the start time of finished-order requests and is passed to the
     * history request.
     */
    private val timeRangeDays = MutableStateFlow(7)
    val timeRangeFlow: StateFlow<Int> = timeRangeDays.asStateFlow()
    private val timeRangeMutableLive = MutableLiveData(7)
    val timeRangeLive: LiveData<Int> = timeRangeMutableLive

    /**
     * Replaced whole by each chart fetch and reset to empty on failure, so the chart never shows a
     * partial series.
     */
    val liquidationHistory = MutableStateFlow<List<PerpetualLiquidationHistory>>(emptyList())
    val liquidationHistoryFlow: StateFlow<List<PerpetualLiquidationHistory>> =
        liquidationHistory.asStateFlow()

    /**
     * One list for both tabs: a refresh on either tab replaces it and a load-more on either tab
     * appends to it.
     */
    val burstOrders = MutableStateFlow<List<PerpetualBurstOrder>>(emptyList())
    val burstOrdersFlow: StateFlow<List<PerpetualBurstOrder>> = burstOrders.asStateFlow()

    /**
     * One-based page of the last request; a refresh sets it to 1, and a load-more increments it
     * first and decrements it again on failure.
     */
    private var page = 1
    private var isRefreshing = false
    private var isLoadingMore = false

    /**
     * Set to true when a response reports no next page, which makes loadMore return early; only a
     * refresh or a tab switch sets it back to false.
     */
    private val loading = MutableStateFlow(false)
    val loadingFlow: StateFlow<Boolean> = loading.asStateFlow()

    // 0 = idle, 1 = loading more, 2 = loading more failed
    private val loadState = MutableStateFlow(0)
    val loadStateFlow: StateFlow<Int> = loadState.asStateFlow()

    /**
     * Each job is kept so that a newer request can cancel it and a late response cannot overwrite
     * newer data.
     */
    private var finishedOrdersJob: Job? = null
    private var burstOrdersJob: Job? = null
    private var historyChartJob: Job? = null

    init {
        if (!skipInitialLoad) {
            fetchFinishedLiquidationOrders(true)
            fetchLiquidationHistoryChart()
        }
    }

    /**
     * The guards reject a second call of the same kind only, so a refresh may start during a
     * load-more; it then cancels that job through burstOrdersJob.
     */
    private fun fetchBurstingOrders(isRefresh: Boolean) {
        if (isRefresh) {
            if (isRefreshing) return
            isRefreshing = true
        } else {
            if (isLoadingMore) return
            isLoadingMore = true
            loadState.value = 1
        }

        if (isRefresh) {
            page = 1
            loading.value = false
        } else {
            // For example, a load-more from page 3 requests page 4; if it fails, page goes back to
            // 3 so retry asks for page 4 again.
            ++page
        }

        burstOrdersJob?.cancel()
        burstOrdersJob = viewModelScope.launch {
            try {
                val data = if (mode == 1) {
                    QuareNiaApiKt.executeSuspend(
                        HttpRequestUtils.getApiService().fetchPerpetualBurstingOrder(symbol, page, 10)
                    )
                } else {
                    QuareNiaApiKt.executeSuspend(
                        HttpRequestUtils.getApiService().fetchDemoTradingBurstingOrder(symbol, page, 10)
                    )
                }
                if (isRefresh) {
                    burstOrders.value = data.data
                } else {
                    burstOrders.update { it + data.data }
                }
                loading.value = !data.isHasNext
                if (!isRefresh) {
                    loadState.value = 0
                }
            } catch (t: Exception) {
                // Cancellation is rethrown so the coroutine ends as cancelled and no toast is
                // shown for a job that was replaced.
                if (t is CancellationException) throw t
                ToastUtils.showToast(t.message)
                if (!isRefresh) {
                    --page
                    loadState.value = 2
                }
            } finally {
                if (isRefresh) {
                    // A refresh cancelled by a tab switch leaves the flag to the switch.
                    if (isActive) isRefreshing = false
                } else {
                    isLoadingMore = false
                    // Only state 1 is cleared here, so a failure's state 2 stays visible for
                    // retry, while a cancelled load-more returns to idle.
                    if (loadState.value == 1) loadState.value = 0
                }
            }
        }
    }

    /**
     * Works like fetchBurstingOrders, with a request window that ends at server time and spans
     * timeRangeDays.
     */
    private fun fetchFinishedLiquidationOrders(isRefresh: Boolean) {
        if (isRefresh) {
            if (isRefreshing) return
            isRefreshing = true
        } else {
            if (isLoadingMore) return
            isLoadingMore = true
            loadState.value = 1
        }

        if (isRefresh) {
            page = 1
            loading.value = false
        } else {
            ++page
        }

        finishedOrdersJob?.cancel()
        finishedOrdersJob = viewModelScope.launch {
            try {
                val endTime = TimeUtils.getServerTimeSeconds()
                // With 7 days the window starts 7 * 24 * 3600 = 604800 seconds before endTime.
                val startTime = endTime - timeRangeDays.value * 24 * 3600
                val data = if (mode == 1) {
                    QuareNiaApiKt.executeSuspend(
                        HttpRequestUtils.getApiService().fetchPerpetualFinishedBurstOrder(symbol,
                            page,
                            10,
                            startTime,
                            endTime
                        )
                    )
                } else {
                    QuareNiaApiKt.executeSuspend(
                        HttpRequestUtils.getApiService().fetchDemoTradingFinishedBurstOrder(symbol,
                            page,
                            10,
                            startTime,
                            endTime
                        )
                    )
                }
                if (isRefresh) {
                    burstOrders.value = data.data
                } else {
                    burstOrders.update { it + data.data }
                }
                loading.value = !data.isHasNext
                if (!isRefresh) {
                    loadState.value = 0
                }
            } catch (t: Exception) {
                if (t is CancellationException) throw t
                ToastUtils.showToast(t.message)
                if (!isRefresh) {
                    --page
                    loadState.value = 2
                }
            } finally {
                if (isRefresh) {
                    // A cancelled refresh skips this reset, because whoever cancelled it
                    // (toggleFinishedTab) has already cleared the flag and may have started a new
                    // refresh.
                    if (isActive) isRefreshing = false
                } else {
                    isLoadingMore = false
                    if (loadState.value == 1) loadState.value = 0
                }
            }
        }
    }

    /**
     * Has no busy guard: each call cancels the previous chart request and always asks for page 1
     * with the current symbol and range.
     */
    fun fetchLiquidationHistoryChart() {
        historyChartJob?.cancel()
        historyChartJob = viewModelScope.launch {
            try {
                val data = if (mode == 1) {
                    QuareNiaApiKt.executeSuspend(
                        HttpRequestUtils.getApiService().fetchPerpetualLiquidationHistory(symbol, 1, timeRangeDays.value)
                    )
                } else {
                    QuareNiaApiKt.executeSuspend(
                        HttpRequestUtils.getApiService().fetchDemoTradingLiquidationHistory(symbol, 1, timeRangeDays.value)
                    )
                }

                liquidationHistory.value = data
            } catch (t: Exception) {
                if (t is CancellationException) throw t
                ToastUtils.showToast(t.message)
                liquidationHistory.value = emptyList()
            }
        }
    }

    /**
     * Does nothing while any list request is running or after the last page, and then appends to
     * whichever tab is active.
     */
    fun loadMore() {
        if (isLoadingMore || isRefreshing || loading.value) return
        if (isFinishedTab.value) {
            fetchFinishedLiquidationOrders(false)
        } else {
            fetchBurstingOrders(false)
        }
    }

    /**
     * Only acts after a failed load-more (state 2), so it cannot add a page while the list is
     * idle.
     */
    fun retry() {
        if (loadState.value == 2) {
            loadMore()
        }
    }

    /**
     * With skipFetch only the flag and its LiveData copy change, and the list keeps the other
     * tab's rows.
     */
    fun toggleFinishedTab(skipFetch: Boolean) {
        isFinishedTab.value = !isFinishedTab.value
        finishedTabMutableLive.value = isFinishedTab.value

        if (!skipFetch) {
            finishedOrdersJob?.cancel()
            burstOrdersJob?.cancel()
            // The flags are cleared by hand because the cancelled jobs see isActive false in their
            // finally blocks, and the guard in the fetch below would otherwise return early.
            isRefreshing = false
            isLoadingMore = false
            loadState.value = 0
            page = 1
            loading.value = false
            if (isFinishedTab.value) {
                fetchFinishedLiquidationOrders(true)
            } else {
                fetchBurstingOrders(true)
            }
        }
    }

    /**
     * Only the chart is reloaded here; the list keeps the old symbol's rows until the next refresh
     * or tab switch.
     */
    fun setSymbol(symbol: String) {
        this.symbol = symbol
        fetchLiquidationHistoryChart()
    }

    /**
     * The chart is reloaded even when skipFetch is set, while the list is reloaded only on the
     * finished tab, since the bursting request takes no time window.
     */
    fun setTimeRange(days: Int, skipFetch: Boolean) {
        timeRangeDays.value = days
        timeRangeMutableLive.value = timeRangeDays.value

        if (!skipFetch) {
            if (isFinishedTab.value) {
                page = 1
                loading.value = false
                fetchFinishedLiquidationOrders(true)
            }
        }
        fetchLiquidationHistoryChart()
    }

}
