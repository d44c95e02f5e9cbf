/*
 * Keeps a live, sorted list of on-chain RWA tokens for a quotation screen. startTimer polls the
 * API every 30 seconds. Each fetch keeps only tokens that have RWA data and a supported chain,
 * stores them in tokens, then calls sortItems. sortItems sorts pinned and unpinned tokens
 * separately on a background thread and publishes RwaItems to itemsState on the main thread.
 */
package com.quarenia.trade.modules.quotation.onchain.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.quarenia.trade.model.http.QuareNiaApiKt
import com.quarenia.trade.model.http.ResponseException
import com.quarenia.trade.model.onchain.OnChainToken
import com.quarenia.trade.model.quotation.QuotationCoinSortInfo
import com.quarenia.trade.utils.DecimalUtils
import com.quarenia.trade.utils.HttpRequestUtils
import com.quarenia.trade.utils.OnChainUtils
import com.quarenia.trade.utils.extensions.FunctionComparator
import com.quarenia.trade.utils.extensions.updateValue
import com.quarenia.uicommon.utils.toast.ToastUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class QuotationOnChainRwaViewModel : ViewModel() {

    private val itemsLiveData = MutableLiveData<List<RwaItem>>()
    val itemsState: LiveData<List<RwaItem>> = itemsLiveData

    /**
     * Latest filtered fetch result. It is empty until the first fetch succeeds, so an earlier
     * sortItems publishes an empty list.
     */
    private var tokens = emptyList<OnChainToken>()

    /**
     * Starts with no sort type, which sortTokens handles through its else branch. This initial
     * value keeps the value!! read in sortItems non-null.
     */
    private val sortInfoLiveData = MutableLiveData(
        QuotationCoinSortInfo(
            sortType = QuotationCoinSortInfo.SORT_TYPE_NOTHING,
            sortDirection = 2
        )
    )
    val tokenSortInfo: LiveData<QuotationCoinSortInfo> = sortInfoLiveData

    private var timerJob: Job? = null

    /**
     * Only stores the choice; the list is re-ordered when sortItems runs.
     */
    fun setSortInfo(sortInfo: QuotationCoinSortInfo) {
        sortInfoLiveData.updateValue(sortInfo)
    }

    private suspend fun fetchRwaData() {
        tokens = QuareNiaApiKt.executeSuspend(HttpRequestUtils.getApiService().fetchOnChainRwaTokens())
            .filter { it.rwa != null && OnChainUtils.isSupportedChain(it.chain) }

        sortItems()
    }

    fun sortItems() {
        val sortInfo = tokenSortInfo.value!!
        // Copies the field before launching so a fetch that finishes mid-sort cannot swap the list
        // being sorted.
        val tokens = this.tokens
        viewModelScope.launch(Dispatchers.Default) {

            // Pinned tokens stay ahead of the rest, each group sorted on its own
            val topTokens = tokens.filter { it.isTop }
            val notTopTokens = tokens.filter { !it.isTop }

            val sortedTopTokens = sortTokens(topTokens, sortInfo)
            val sortedNotTopTokens = sortTokens(notTopTokens, sortInfo)

            withContext(Dispatchers.Main) {
                itemsLiveData.value = sortedTopTokens.plus(sortedNotTopTokens).map { RwaItem.fromToken(it) }
            }
        }
    }

    private fun sortTokens(
        tokens: List<OnChainToken>,
        sortInfo: QuotationCoinSortInfo
    ): List<OnChainToken> = when (sortInfo.sortType) {
        1 -> {
            if (sortInfo.sortDirection == 1) {
                tokens.sortedWith { o1, o2 -> DecimalUtils.compareTo2(o1.price ?: "0", o2.price ?: "0") }
            } else {
                tokens.sortedWith { o1, o2 -> - DecimalUtils.compareTo2(o1.price ?: "0", o2.price ?: "0") }
            }
        }

        3 -> {
            if (sortInfo.sortDirection == 1) {
                tokens.sortedWith { o1, o2 -> DecimalUtils.compareTo2(o1.change24h ?: "0", o2.change24h ?: "0") }
            } else {
                tokens.sortedWith { o1, o2 -> - DecimalUtils.compareTo2(o1.change24h ?: "0", o2.change24h ?: "0") }
            }
        }

        6 -> {
            if (sortInfo.sortDirection == 1) {
                // The rwa!! calls hold because fetchRwaData drops tokens whose rwa is null.
                tokens.sortedWith { o1, o2 ->
                    compareValues(o1.rwa!!.projectCode, o2.rwa!!.projectCode)
                }
            } else {
                tokens.sortedWith { o1, o2 ->
                    compareValues(o2.rwa!!.projectCode, o1.rwa!!.projectCode)
                }
            }
        }

        else -> {
            // Sorts by 24h amount, highest first, whatever the direction.
            tokens.sortedWith { o1, o2 -> -DecimalUtils.compareTo2(o1.amount24h ?: "0", o2.amount24h ?: "0") }
        }
    }

    fun startTimer() {
        // Prevents a second polling loop while one is running.
        if (timerJob?.isActive == true) {
            return
        }

        timerJob = viewModelScope.launch {
            while (isActive) {
                try {
                    fetchRwaData()
                } catch (e: ResponseException) {
                    ToastUtils.showToast(e.message)
                }
                delay(30_000L)
            }
        }
    }

    fun stopTimer() {
        timerJob?.cancel()
        // Clearing the job lets the next startTimer launch a fresh loop.
        timerJob = null
    }
}
