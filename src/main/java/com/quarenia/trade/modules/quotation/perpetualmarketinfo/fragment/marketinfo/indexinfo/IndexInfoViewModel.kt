/*
 * Polls one perpetual market's index detail about once a minute and exposes its index sources as
 * display rows through a StateFlow. startPolling runs a single loop in viewModelScope. Each pass
 * waits out the rest of the interval since lastFetchTime, fetches, maps every source through
 * buildItem, and stamps the time. Changing market clears the rows and resets the timer. Restarting
 * the same market keeps the timer, so a quick stop and start does not fetch early.
 */
package com.quarenia.trade.modules.quotation.perpetualmarketinfo.fragment.marketinfo.indexinfo

import android.os.SystemClock
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.quarenia.trade.model.http.QuareNiaApiKt
import com.quarenia.trade.model.http.ResponseException
import com.quarenia.trade.model.perpetual.PerpetualIndexSourceBean
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.HttpRequestUtils
import com.quarenia.trade.utils.extensions.formatStringOrDash
import com.quarenia.uicommon.extension.roundDown
import com.quarenia.uicommon.extension.stripTrailingZeros
import com.quarenia.uicommon.extension.toPercent
import com.quarenia.uicommon.utils.StringResources
import com.quarenia.uicommon.utils.toast.ToastUtils
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class IndexInfoViewModel : ViewModel() {

    companion object {
        private const val REFRESH_INTERVAL_MS = 60_000L
    }

    private val mutableState = MutableStateFlow(IndexInfoUiState(isLoading = true))
    val state: StateFlow<IndexInfoUiState> = mutableState.asStateFlow()

    private var market: String? = null
    private var precision: Int = 0
    private var pollingJob: Job? = null
    /**
     * Reset to 0L on a market change, so elapsed becomes the whole time since boot and the first
     * fetch normally starts without waiting.
     */
    private var lastFetchTime: Long = 0L

    /**
     * buildItem reads precision on each fetch, so a new value only affects rows from the next
     * successful fetch.
     */
    fun setPrecision(precision: Int) {
        this.precision = precision
    }

    fun startPolling(market: String) {
        if (market.isEmpty()) return

        val marketChanged = market != this.market
        // 避免重复对同一合约启动同一轮轮询。
        if (!marketChanged && pollingJob?.isActive == true) return
        this.market = market

        // Cancelling first keeps a single loop writing state; the restart below reuses
        // lastFetchTime when the market is unchanged.
        pollingJob?.cancel()
        if (marketChanged) {
            mutableState.update { it.copy(isLoading = true, sources = emptyList()) }
            lastFetchTime = 0L
        }
        pollingJob = viewModelScope.launch {
            while (isActive) {
                // Example: a fetch 45,000 ms ago leaves 15,000 ms to wait; a fetch over a minute
                // ago gives a negative remainder and no delay.
                val elapsed = SystemClock.elapsedRealtime() - lastFetchTime
                val remaining = REFRESH_INTERVAL_MS - elapsed
                if (remaining > 0) {
                    // 等待补齐剩余时间。
                    delay(remaining)
                }
                try {
                    val data = with(QuareNiaApiKt) {
                        HttpRequestUtils.getApiService()
                            .fetchPerpetualMarketIndexDetail(market)
                            .executeSuspend()
                    }
                    mutableState.update {
                        it.copy(
                            isLoading = false,
                            sources = (data?.sources ?: emptyList()).map { source -> buildItem(source) }
                        )
                    }
                    lastFetchTime = SystemClock.elapsedRealtime()
                } catch (e: ResponseException) {
                    // The error is shown and loading cleared only while no rows exist; otherwise
                    // the last rows stay on screen and the error passes silently.
                    if (mutableState.value.sources.isEmpty()) {
                        mutableState.update { it.copy(isLoading = false) }
                        ToastUtils.showToast(e.message)
                    }
                    // Stamping the time after a failure too makes the retry wait a full interval.
                    lastFetchTime = SystemClock.elapsedRealtime()
                }
            }
        }
    }

    /**
     * State and lastFetchTime are kept, so restarting the same market waits out the remaining
     * interval.
     */
    fun stopPolling() {
        pollingJob?.cancel()
        pollingJob = null
    }

    override fun onCleared() {
        super.onCleared()
        pollingJob?.cancel()
    }

    private fun buildItem(source: PerpetualIndexSourceBean): IndexInfoItem {
        return IndexInfoItem(
            exchangeName = source.exchangeName.formatStringOrDash { it },
            market = source.formatMarket.let {
                if (it.isNullOrEmpty()) StringResources.getString(R.string.double_dash_placeholder) else it
            },
            lastPrice = if (source.banReason == 0 && !source.last.isNullOrEmpty()) {
                source.last.roundDown(precision)
            } else {
                StringResources.getString(R.string.double_dash_placeholder)
            },
            weight = source.weight.formatStringOrDash {
                StringResources.getFormattedString(
                    R.string.percent_with_placeholder,
                    it.toPercent().stripTrailingZeros()
                )
            }
        )
    }
}
