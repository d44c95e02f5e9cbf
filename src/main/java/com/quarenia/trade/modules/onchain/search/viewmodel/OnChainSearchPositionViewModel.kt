/*
 * Keeps the user's on-chain token balances fresh and sorted for display. A timer coroutine fetches
 * balances once per minute, stores them in currentBalances and calls sortItems. sortItems turns
 * them into OnChainSearchItem rows under the current sort info and publishes them through items.
 * Sort info is loaded from KvStore as JSON when the view model is created and written back on each
 * updateSortInfo. startTimer and stopTimer work as a pair, and a second start while the loop is
 * running does nothing.
 */
package com.quarenia.trade.modules.onchain.search.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.quarenia.trade.base.viewmodel.BaseEventViewModel
import com.quarenia.trade.model.http.QuareNiaApiKt
import com.quarenia.trade.model.http.ResponseException
import com.quarenia.trade.model.onchain.OnChainTokenBalance
import com.quarenia.trade.model.quotation.QuotationCoinSortInfo
import com.quarenia.trade.utils.HttpRequestUtils
import com.quarenia.trade.utils.KvStore
import com.quarenia.trade.utils.OnChainUtils
import com.quarenia.trade.utils.extensions.GsonHolder
import com.quarenia.trade.utils.extensions.LiveDataComposeHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class OnChainSearchPositionViewModel : BaseEventViewModel() {

    private val sortInfoLiveData = MutableLiveData(getSortInfo())
    val sortInfo: LiveData<QuotationCoinSortInfo> = sortInfoLiveData

    private val itemsLiveData = MutableLiveData<List<OnChainSearchItem>>()
    val items: LiveData<List<OnChainSearchItem>> = itemsLiveData

    /**
     * These are the last fetched balances, and they stay null until the first successful fetch, so
     * sortItems does nothing before then.
     */
    private var currentBalances: List<OnChainTokenBalance>? = null
    private var timerJob: Job? = null

    /**
     * Only the displayed rows are cleared, and currentBalances is kept, so the next sortItems call
     * shows them again.
     */
    fun clearItems() {
        itemsLiveData.value = emptyList()
    }

    /**
     * This does not re-sort on its own, so callers call sortItems afterwards for the rows to
     * follow the new order.
     */
    fun updateSortInfo(sortInfo: QuotationCoinSortInfo) {
        LiveDataComposeHelper.updateValue(sortInfoLiveData, sortInfo)
        saveSortInfo(sortInfo)
    }

    fun sortItems() {
        val balances = currentBalances ?: return
        val sortInfo = sortInfoLiveData.value ?: return

        // Sorting and mapping run on Default, and the result is set on Main because LiveData.value
        // must be assigned on the main thread.
        viewModelScope.launch(Dispatchers.Default) {
            val sortedBalances = OnChainUtils.sortBalances(balances, sortInfo)
                .map { OnChainSearchItem.Factory.fromBalance(it) }
            withContext(Dispatchers.Main) { itemsLiveData.value = sortedBalances }
        }
    }

    fun startTimer() {
        if (timerJob?.isActive == true) return

        // Refreshes the balances once a minute until the job is cancelled
        timerJob = viewModelScope.launch {
            while (true) {
                if (!isActive) break

                // Only ResponseException is caught and shown as an event, and after it the loop
                // still waits and tries again a minute later.
                try {
                    currentBalances = QuareNiaApiKt.executeSuspend(
                        HttpRequestUtils.getApiService().fetchOnChainTokenBalances()
                    )
                    sortItems()
                } catch (e: ResponseException) {
                    emitFirstEvent(e.responseError.message)
                }

                // The wait starts after the request ends, so the refresh period is 60,000 ms plus
                // the request time.
                delay(60 * 1000)
            }
        }
    }

    fun stopTimer() {
        timerJob?.cancel()
        // The field is cleared so that a later startTimer launches a new loop.
        timerJob = null
    }

    companion object {
        private const val KEY_SP_ON_CHAIN_FAVORITE_SORT_INFO = "sp_on_chain_position_sort_info"

        private fun getSortInfo(): QuotationCoinSortInfo {
            // When nothing is saved, the default sort info is built from SORT_TYPE_NOTHING and 0.
            val sortInfoString = KvStore.getString2(KEY_SP_ON_CHAIN_FAVORITE_SORT_INFO, null)
                ?: return QuotationCoinSortInfo(QuotationCoinSortInfo.SORT_TYPE_NOTHING, 0)
            return GsonHolder.gson.fromJson(
                sortInfoString,
                QuotationCoinSortInfo::class.java
            )
        }

        private fun saveSortInfo(sortInfo: QuotationCoinSortInfo) {
            val sortInfoString = GsonHolder.gson.toJson(sortInfo)
            KvStore.putString2(KEY_SP_ON_CHAIN_FAVORITE_SORT_INFO, sortInfoString)
        }
    }
}
