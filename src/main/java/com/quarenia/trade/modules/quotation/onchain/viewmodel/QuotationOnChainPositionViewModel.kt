/*
 * Fetches on-chain token balances on a repeating timer, sorts them with the current sort info and
 * publishes them as list items. startTimer runs a loop that stores each response in balances and
 * calls sortItems, which sorts off the main thread and posts the result back on the main thread.
 * updateSortInfo only stores the choice, so items change only when sortItems runs next. refresh
 * cancels and relaunches the loop so a fetch happens right away.
 */
package com.quarenia.trade.modules.quotation.onchain.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.quarenia.trade.base.viewmodel.BaseEventViewModel
import com.quarenia.trade.model.http.QuareNiaApiKt
import com.quarenia.trade.model.http.ResponseException
import com.quarenia.trade.model.onchain.OnChainTokenBalance
import com.quarenia.trade.model.quotation.QuotationCoinSortInfo
import com.quarenia.trade.utils.HttpRequestUtils
import com.quarenia.trade.utils.OnChainUtils
import com.quarenia.trade.utils.extensions.setLiveDataValue
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class QuotationOnChainPositionViewModel : BaseEventViewModel() {

    /**
     * Null until the first successful fetch, so sortItems does nothing before then.
     */
    private var balances: List<OnChainTokenBalance>? = null
    private var timerJob: Job? = null

    private val mutableSortInfo = MutableLiveData(
        QuotationCoinSortInfo(QuotationCoinSortInfo.SORT_TYPE_NOTHING, 0)
    )

    private val mutableItems = MutableLiveData<List<OnChainItem>>()

    val sortInfo: LiveData<QuotationCoinSortInfo> = mutableSortInfo
    val items: LiveData<List<OnChainItem>> = mutableItems

    fun clearItems() {
        mutableItems.value = emptyList()
    }

    fun refresh() {
        stopTimer()
        startTimer()
    }

    fun updateSortInfo(sortInfo: QuotationCoinSortInfo) {
        mutableSortInfo.setLiveDataValue(sortInfo)
    }

    fun sortItems() {
        val balances = balances ?: return
        val sortInfo = sortInfo.value ?: return
        // The sort runs on Dispatchers.Default; the result is set on Main, where LiveData.value
        // must be written.
        viewModelScope.launch(Dispatchers.Default) {
            val list = OnChainUtils.sortBalances(balances, sortInfo).map { OnChainItem.fromBalance(it) }
            withContext(Dispatchers.Main) {
                mutableItems.value = list
            }
        }
    }

    // Polls the token balances once a minute while the job is active.
    fun startTimer() {
        // Keeps a second polling loop from starting while one is running.
        if (timerJob?.isActive == true) return
        timerJob = viewModelScope.launch {
            while (isActive) {
                try {
                    balances = QuareNiaApiKt.executeSuspend(
                        HttpRequestUtils.getApiService().fetchOnChainTokenBalances()
                    )
                    sortItems()
                } catch (error: ResponseException) {
                    // Only ResponseException is caught here; after it the loop still waits and
                    // fetches again.
                    emitFirstEvent(error.responseError.message)
                }
                delay(TIMER_DELAY)
            }
        }
    }

    fun stopTimer() {
        timerJob?.cancel()
        timerJob = null
    }

    private companion object {
        /**
         * 60 * 1000 = 60000 ms between fetches.
         */
        const val TIMER_DELAY = 60 * 1000L
    }
}
