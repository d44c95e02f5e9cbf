package com.quarenia.trade.modules.invest.amm.topic.stats

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.quarenia.trade.event.account.UpdateCurrencyEvent
import com.quarenia.trade.model.http.QuareNiaApiKt
import com.quarenia.trade.model.http.ResponseException
import com.quarenia.trade.model.marketmaking.AmmAggregateStatsBean
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.AppContext
import com.quarenia.trade.utils.DecimalUtils
import com.quarenia.trade.utils.ExchangeRateUtils
import com.quarenia.trade.utils.HttpRequestUtils
import com.quarenia.trade.utils.Logger
import com.quarenia.trade.utils.TimeUtils
import com.quarenia.trade.utils.UserSession
import com.quarenia.uicommon.extension.roundHalfUp
import com.quarenia.uicommon.extension.toPercent
import com.quarenia.uicommon.utils.toast.ToastUtils
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class AmmStatsViewModel : ViewModel() {

    private companion object {
        private const val TAG = "AmmStatsViewModel"
    }

    /**
     * Read on every access instead of being held by the view model.
     */
    private val appContext: Context get() = AppContext.get()

    // Formatters read the application context on each call.

    private val _uiState = MutableStateFlow(AmmStatsUiState(currency = UserSession.getCurrencyUnit() ?: ""))

    val uiState: StateFlow<AmmStatsUiState> = _uiState.asStateFlow()

    // Cached raw responses from the last fetches. Kept so that a currency switch can redraw
    // without re-hitting the server: the handler rebuilds from these caches.
    private var aggregateStats: AmmAggregateStatsBean? = null

    /** Parsed trend points per metric (see [parseTrendRow]). */
    private val trendData = mutableMapOf<TopicStatType, List<TrendPoint>>()

    /** One in-flight fetch per metric, keyed by [TopicStatType]. */
    private val trendJobs = mutableMapOf<TopicStatType, Job>()

    private var statsJob: Job? = null

    init {
        EventBus.getDefault().register(this)
        fetchStats()
        // Preload the default tab's trend; other tabs are fetched lazily on selection.
        fetchTrend(TopicStatType.TotalLiquidity)
    }

    override fun onCleared() {
        super.onCleared()
        // Unregistering here stops the bus from keeping a cleared view model reachable.
        EventBus.getDefault().unregister(this)
    }

    // ---- Data binding (dynamic refresh on currency switch) ----

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUpdateCurrencyEvent(updateCurrencyEvent: UpdateCurrencyEvent) {
        val newCurrency = UserSession.getCurrencyUnit() ?: ""
        // Re-format every dynamic field from the cached aggregate + trend points with the new
        // currency (zero network).
        _uiState.update { state ->
            val newStats = buildStats(aggregateStats, newCurrency)
            val newTrend = state.trendByMetric.mapValues { (metric, _) -> buildTrendData(trendData[metric] ?: emptyList(), newCurrency) }
            state.copy(
                currency = newCurrency,
                stats = newStats,
                trendByMetric = newTrend,
            )
        }
    }

    // ---- Stats fetch ---------------------------------------------------------------

    private fun fetchStats() {
        // A second call while a fetch is still running is dropped.
        if (statsJob?.isActive == true) return
        statsJob = viewModelScope.launch {
            val response = try {
                QuareNiaApiKt.executeSuspend(
                    HttpRequestUtils.getApiService()
                        .fetchAmmAggregateStats()
                )
            } catch (e: ResponseException) {
                Logger.logErrorWithThrowable(TAG, "fetchAmmAggregateStats failed", e)
                ToastUtils.showErrorToast(e.message)
                // On ResponseException, the cached aggregate and the stats in state stay as they
                // were.
                return@launch
            }
            aggregateStats = response
            _uiState.update { it.copy(stats = buildStats(response, it.currency)) }
        }
    }

    // ---- Trend fetch (per metric) -----------------------------------------------

    /** Fetches the trend for [metric]. */
    private fun fetchTrend(metric: TopicStatType) {
        // Only one fetch per metric runs at a time, so selecting a tab whose fetch is still
        // running starts no new one.
        if (trendJobs[metric]?.isActive == true) return
        // Set whichever metric is selected; below, it is cleared only if this metric is the
        // selected one.
        _uiState.update { it.copy(trendLoading = true) }
        trendJobs[metric] = viewModelScope.launch {
            val response = try {
                QuareNiaApiKt.executeSuspend(
                    HttpRequestUtils.getApiService()
                        .fetchAmmAggregateSeries(metric.label)
                )
            } catch (e: ResponseException) {
                Logger.logErrorWithThrowable(TAG, "fetchAmmAggregateSeries(metric=${metric.label}) failed", e)
                ToastUtils.showErrorToast(e.message)
                // Clear the loading flag only if this metric is still the selected one.
                _uiState.update { state ->
                    if (state.selectedMetric == metric) state.copy(trendLoading = false) else state
                }
                return@launch
            } ?: emptyList()
            val points = response.mapNotNull { row -> parseTrendRow(row) }
            // Cached before the state update so that a currency switch can rebuild this metric
            // from it.
            trendData[metric] = points
            _uiState.update { state ->
                val newTrend = state.trendByMetric.toMutableMap().apply {
                    put(metric, buildTrendData(points, state.currency))
                }
                // Only clear the loading flag if this metric is still the selected one.
                state.copy(
                    trendByMetric = newTrend,
                    trendLoading = if (state.selectedMetric == metric) false else state.trendLoading,
                )
            }
        }
    }

    // ---- Dynamic value formatters ---------------------------------------------------

    /** Formats a rate string as a percent rounded to 2 decimals. */
    private fun formatIncomeRate(rate: String?): String {
        // A null or empty rate shows the placeholder.
        if (rate.isNullOrEmpty()) return appContext.getString(R.string.double_dash_placeholder)
        return appContext.getString(R.string.percent_with_placeholder, rate.toPercent().roundHalfUp(2))
    }

    /**
     * USD string → converted by the user's currency unit, then formatted in compact form.
     */
    private fun formatUsd(usd: String?, currency: String): String {
        if (usd.isNullOrEmpty()) return appContext.getString(R.string.double_dash_placeholder)
        val converted = ExchangeRateUtils.calcFiatAmount(usd, currency)
        return DecimalUtils.formatCompactChinese(appContext, converted)
    }

    /**
     * Market count is a pure count (not USD), formatted as a grouped number.
     */
    private fun formatMarketCount(num: Long?) = if (num == null || num < 0) appContext.getString(R.string.double_dash_placeholder) else {
        DecimalUtils.formatToKiloNumber(num.toString())
    }

    // ---- State helpers --------------------------------------------------------------

    private fun buildStats(bean: AmmAggregateStatsBean?, currency: String): AmmStatsSummary? {
        bean ?: return null
        return AmmStatsSummary(
            incomeRateText = formatIncomeRate(bean.incomeRate),
            liquidityText = formatUsd(bean.liquidityUsd, currency),
            marketCountText = formatMarketCount(bean.marketCount),
            oneDayDealText = formatUsd(bean.oneDayDealUsd, currency),
            sevenDayDealText = formatUsd(bean.sevenDaysDealUsd, currency),
            allDealText = formatUsd(bean.allDealUsd, currency),
            oneDayFeeText = formatUsd(bean.oneDayRefundFeeUsd, currency),
            sevenDayFeeText = formatUsd(bean.sevenDaysRefundFeeUsd, currency),
            allFeeText = formatUsd(bean.allFeeUsd, currency),
        )
    }

    private fun buildTrendData(points: List<TrendPoint>, currency: String): TrendSection = TrendSection(
        points = points,
        xLabelFormatter = { timestampMs ->
            // Timestamps are in ms; the formatter takes seconds.
            TimeUtils.formatSeconds(timestampMs / 1000, "yyyy-MM-dd")
        },
        yValueFormatter = { usd -> formatUsd(usd, currency) },
    )

    private fun parseTrendRow(row: List<String>): TrendPoint? {
        // Only the first two columns are read; any further columns are ignored.
        if (row.size < 2) {
            Logger.logWarn(TAG, "drop malformed trend row (size<2): $row")
            return null
        }
        // Parsing through BigDecimal accepts forms like "1.7E12" or "5.0", and toLong drops any
        // fraction. Rows with a non-numeric, zero or negative timestamp are dropped.
        val timestampMs = row.getOrNull(0)?.toBigDecimalOrNull()?.toLong()
        if (timestampMs == null || timestampMs <= 0) {
            Logger.logWarn(TAG, "drop malformed trend row (bad timestamp): $row")
            return null
        }
        val usd = row.getOrNull(1) ?: ""
        // The value is only checked for being non-empty, not for being numeric.
        if (usd.isEmpty()) {
            Logger.logWarn(TAG, "drop malformed trend row (empty value): $row")
            return null
        }
        return TrendPoint(timestampMs, usd)
    }

    // ---- Actions ---------------------------------------------------------------------

    fun onAction(action: AmmStatsViewAction) {
        when (action) {
            is AmmStatsViewAction.OnTrendTabSelect -> selectMetric(action.metric)
            AmmStatsViewAction.OnCloseClick,
            AmmStatsViewAction.OnApyExplainClick,
            -> Unit
        }
    }

    /** Switches the trend tab and fetches that metric's series if not yet loaded. */
    private fun selectMetric(metric: TopicStatType) {
        // Reselecting the current tab does nothing, so it never triggers a refetch.
        if (_uiState.value.selectedMetric == metric) return
        _uiState.update {
            it.copy(
                selectedMetric = metric,
                trendLoading = it.trendByMetric[metric] == null,
            )
        }
        // A failed fetch leaves trendData unset, so switching back to this tab retries it.
        if (trendData[metric] == null) fetchTrend(metric)
    }
}
