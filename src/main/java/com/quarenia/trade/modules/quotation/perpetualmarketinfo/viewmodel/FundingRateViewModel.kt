/*
 * Loads funding data and a funding-rate history for perpetual markets and exposes each as a
 * StateFlow for the UI. On every request, marketType 1 picks the regular API calls and any other
 * value picks the demo-trading ones. The funding-rate request takes its time window and limit from
 * days, which starts at 7; updateDaysAndFetch changes days, cancels the running request and starts
 * a new one. On any failure other than cancellation, the request shows a toast, logs the error and
 * resets its list to empty.
 */
package com.quarenia.trade.modules.quotation.perpetualmarketinfo.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.quarenia.trade.model.http.QuareNiaApiKt
import com.quarenia.trade.model.http.ResponseException
import com.quarenia.trade.model.perpetual.PerpetualFundingDataResponse.PerpetualFundingData
import com.quarenia.trade.model.perpetual.PerpetualFundingRate
import com.quarenia.trade.utils.CollectionUtils
import com.quarenia.trade.utils.HttpRequestUtils
import com.quarenia.trade.utils.Logger
import com.quarenia.uicommon.utils.toast.ToastUtils
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import java.util.concurrent.TimeUnit

class FundingRateViewModel(
    val marketType: Int
) : ViewModel() {

    private val mutableFundingData = MutableStateFlow<List<PerpetualFundingData>>(emptyList())
    val fundingData: StateFlow<List<PerpetualFundingData>> = mutableFundingData.asStateFlow()

    private val mutableFundingRates = MutableStateFlow<List<PerpetualFundingRate>>(emptyList())
    val fundingRates: StateFlow<List<PerpetualFundingRate>> = mutableFundingRates.asStateFlow()

    private val mutableDays = MutableStateFlow(7)
    val days: StateFlow<Int> = mutableDays.asStateFlow()

    /**
     * Holds the latest funding-rate request so that updateDaysAndFetch can cancel it.
     * fetchFundingData requests are not tracked here.
     */
    private var fundingRateJob: Job? = null

    fun fetchFundingData() {
        viewModelScope.launch {
            try {
                val response = QuareNiaApiKt.executeSuspend(
                    if (marketType == 1) {
                        HttpRequestUtils.getApiService().fetchFundingData()
                    } else {
                        HttpRequestUtils.getApiService().fetchDemoTradingFundingData()
                    }
                )
                // If CollectionUtils.isNotEmpty rejects the items, an empty list is stored
                // instead, so collectors always get a non-null list.
                mutableFundingData.value = response.items.takeIf { CollectionUtils.isNotEmpty(it) } ?: emptyList()
            } catch (e: ResponseException) {
                ToastUtils.showToast(e.message)
                Logger.logError(LOG_TAG, e.message)
                mutableFundingData.value = emptyList()
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                ToastUtils.showToast(e.message ?: "Unknown error")
                Logger.logError(LOG_TAG, e.message ?: "Unknown error")
                mutableFundingData.value = emptyList()
            }
        }
    }

    /**
     * Reads days once when the coroutine starts, so a later change to days does not alter a
     * request that is already running.
     */
    fun fetchPerpetualFundingRate(market: String) {
        fundingRateJob = viewModelScope.launch {
            try {
                val daysValue = mutableDays.value
                // The end time is in whole seconds since the epoch, and the start time uses the
                // same unit.
                val endTime = System.currentTimeMillis() / 1000
                // With days = 7, the window starts 7 × 86400 = 604800 seconds before endTime.
                val startTime = endTime - TimeUnit.DAYS.toSeconds(daysValue.toLong())
                // Asks for three entries per day, so 7 days gives a limit of 21 and 30 days gives
                // 90.
                val limit = daysValue * 3
                val response = if (marketType == 1) {
                    QuareNiaApiKt.executeSuspend(
                        HttpRequestUtils.getApiService().fetchPerpetualFundingRate(
                            market,
                            1,
                            limit,
                            startTime,
                            endTime
                        )
                    )
                } else {
                    QuareNiaApiKt.executeSuspend(
                        HttpRequestUtils.getApiService().fetchDemoTradingFundingRate(
                            market,
                            1,
                            limit,
                            startTime,
                            endTime
                        )
                    )
                }
                mutableFundingRates.value = response.data.takeIf { CollectionUtils.isNotEmpty(it) } ?: emptyList()
            } catch (e: ResponseException) {
                ToastUtils.showToast(e.message)
                Logger.logError(LOG_TAG, e.message)
                mutableFundingRates.value = emptyList()
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                ToastUtils.showToast(e.message ?: "Unknown error")
                Logger.logError(LOG_TAG, e.message ?: "Unknown error")
                mutableFundingRates.value = emptyList()
            }
        }
    }

    fun updateDaysAndFetch(newDays: Int, market: String) {
        // Days is updated before the new request launches, because fetchPerpetualFundingRate reads
        // the value at that point.
        mutableDays.value = newDays
        // The cancelled coroutine rethrows CancellationException, so its stale response never
        // overwrites fundingRates.
        fundingRateJob?.cancel()
        fetchPerpetualFundingRate(market)
    }

    companion object {
        private const val LOG_TAG = "FundingRateViewModel"
    }
}
