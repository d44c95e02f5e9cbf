package com.quarenia.trade.modules.assets.marketmaking.records

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.quarenia.trade.model.http.QuareNiaApiKt.executeSuspend
import com.quarenia.trade.model.http.ResponseException
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.AppContext
import com.quarenia.trade.utils.HttpRequestUtils
import com.quarenia.trade.utils.Logger
import com.quarenia.uicommon.extension.roundHalfUp
import com.quarenia.uicommon.extension.toPercent
import com.quarenia.uicommon.utils.toast.ToastUtils
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * ViewModel for the per-market APY sheet.
 *
 * Holds the current market, the selected time window, the per-window [YieldSection] cache (so
 * switching back to an already-loaded window needs no request) and the loading window. A switch
 * to an uncached window fetches it; a cached window is served from memory.
 *
 * When no market is supplied at all, or nothing could be loaded, a single [publicEvents] tick is
 * emitted for the host to react to.
 */
class MarketMakingApyViewModel(
        market: String,
        marketDisplayName: String
) : ViewModel() {

    private val _uiState =
            MutableStateFlow(
                    MarketMakingApyUiState(
                            market = market,
                            marketDisplayName = marketDisplayName.ifEmpty { market },
                    )
            )
    val uiState: StateFlow<MarketMakingApyUiState> = _uiState.asStateFlow()

    /**
     * The extra slot lets tryEmit succeed without suspending when a collector is slow; with replay
     * 1, the latest tick is kept for collectors that subscribe later.
     */
    private val _publicEvents = MutableSharedFlow<Unit>(replay = 1, extraBufferCapacity = 1)

    /** Fires when no market was supplied or when a fetch failed with nothing cached. */
    val publicEvents = _publicEvents.asSharedFlow()

    /** One in-flight fetch per time window so concurrent switches never duplicate a request. */
    private val fetchJobs = mutableMapOf<ApyPeriod, Job>()

    private val appContext: Context
        get() = AppContext.get()

    init {
        if (market.isEmpty()) {
            // No market: nothing to load, notify the host right away.
            _publicEvents.tryEmit(Unit)
        } else {
            // D30 is the window loaded first.
            fetchProfitHistory(ApyPeriod.D30)
        }
    }

    fun onAction(action: RecordEvent) {
        when (action) {
            RecordEvent.CloseClick -> Unit
            is RecordEvent.TimeTypeSelect -> selectTimeType(action.timeType)
        }
    }

    /**
     * Switches the displayed window. A cached window is shown without a request; an uncached
     * window is marked as loading and fetched.
     */
    private fun selectTimeType(timeType: ApyPeriod) {
        // Reselecting the current window never refetches, even when it has no cached section.
        if (_uiState.value.selectedTimeType == timeType) return
        val cached = _uiState.value.sectionByTimeType[timeType]
        _uiState.update {
            it.copy(
                    selectedTimeType = timeType,
                    loadingTimeType = if (cached == null) timeType else null,
            )
        }
        if (cached == null) fetchProfitHistory(timeType)
    }

    /**
     * Loads the yield-rate history for [timeType] and caches its [YieldSection].
     *
     * On success the rows are validated and stored in [MarketMakingApyUiState.sectionByTimeType].
     * On failure an error toast is shown and the loading state cleared; if nothing is cached the
     * host is notified through [publicEvents], otherwise a cached window stays selected.
     */
    private fun fetchProfitHistory(timeType: ApyPeriod) {
        // Only a running job blocks a new request; a finished or failed job for this window is
        // replaced, so a later switch can retry it.
        if (fetchJobs[timeType]?.isActive == true) return
        fetchJobs[timeType] =
                viewModelScope.launch {
                    try {
                        val response =
                                HttpRequestUtils.getApiService()
                                        .fetchAmmProfitRateHistory(_uiState.value.market, timeType.value)
                                        .executeSuspend()
                        // A null body is cached as an empty section with the placeholder rate, so
                        // this window is not fetched again.
                        val rows = response ?: emptyList()
                        val section = buildSummary(rows)
                        // The loading marker is cleared only if it still names this window; if the
                        // user has since moved to another uncached window, that window's marker is
                        // left alone.
                        _uiState.update {
                            it.copy(
                                    sectionByTimeType = it.sectionByTimeType + (timeType to section),
                                    loadingTimeType =
                                            if (it.loadingTimeType == timeType) null
                                            else it.loadingTimeType,
                            )
                        }
                    } catch (e: ResponseException) {
                        Logger.logErrorWithThrowable(TAG, "fetchAmmProfitRateHistory($timeType) failed", e)
                        ToastUtils.showToast(e.message)
                        // Read before the fallback update, so the host is notified only when no
                        // window has loaded yet.
                        val cacheEmptyBefore = _uiState.value.sectionByTimeType.isEmpty()
                        // Keep the selected window if it has data, else fall back to the first
                        // cached one; with no cache at all the selection stays as it is.
                        _uiState.update {
                            val firstCached = it.sectionByTimeType.keys.firstOrNull()
                            val fallback =
                                    if (it.sectionByTimeType[it.selectedTimeType] != null) it.selectedTimeType
                                    else firstCached ?: it.selectedTimeType
                            it.copy(
                                    loadingTimeType =
                                            if (it.loadingTimeType == timeType) null else it.loadingTimeType,
                                    selectedTimeType = fallback,
                            )
                        }
                        if (cacheEmptyBefore) _publicEvents.emit(Unit)
                    }
                }
    }

    /**
     * Keeps only rows with at least three entries whose first three values all parse as numbers.
     */
    private fun buildSummary(rows: List<List<String>>): YieldSection {
        // For example, ["1", "0.05", "12"] is kept, while ["x", "0.05", "12"] and ["1", "0.05"]
        // are dropped.
        val validRows =
                rows.filter {
                    it.size >= 3 &&
                            it[0].toBigDecimalOrNull() != null &&
                            it[1].toBigDecimalOrNull() != null &&
                            it[2].toBigDecimalOrNull() != null
                }
        return YieldSection(validRows, formatLatestYieldRate(validRows))
    }

    /** Formats the yield rate (second column) of the last row, or a placeholder if there is none. */
    private fun formatLatestYieldRate(rows: List<List<String>>): String {
        val placeholder = appContext.getString(R.string.double_dash_placeholder)
        val latest =
                rows.mapNotNull { it.getOrNull(1)?.toBigDecimalOrNull() }.lastOrNull()
                        ?: return placeholder
        // toPlainString keeps small rates out of exponent form, so "1E-7" becomes "0.0000001"
        // before formatting.
        return formatPercent(latest.toPlainString())
    }

    /**
     * The rate is rounded half-up to two decimals after the percent conversion.
     */
    private fun formatPercent(value: String): String =
            appContext.getString(R.string.percent_with_placeholder, value.toPercent().roundHalfUp(2))

    private companion object {
        private const val TAG = "MarketMakingApyVM"
    }

    /** Factory so the market and its display name are supplied without a DI container. */
    class ViewModelFactory(
            private val market: String,
            private val marketDisplayName: String,
    ) : ViewModelProvider.Factory {
        /**
         * This factory always builds MarketMakingApyViewModel, whatever modelClass is requested.
         */
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T =
                MarketMakingApyViewModel(market, marketDisplayName) as T
    }
}
