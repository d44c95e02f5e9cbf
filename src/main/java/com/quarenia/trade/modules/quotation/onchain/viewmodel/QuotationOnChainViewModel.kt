/*
 * Polls hot on-chain tokens every 30 seconds, keeps those on supported chains grouped by chain,
 * and publishes a sorted item list for each of ETH, SOL, BSC and BASE through LiveData. startTimer
 * fetches and stores the grouped tokens, then calls sortByGroups, which sorts them with the
 * current sort info off the main thread and posts the results on it. setSortInfo does not call
 * sortByGroups, so re-sorting needs a separate call. A failed request is emitted as an event, and
 * polling continues.
 */
package com.quarenia.trade.modules.quotation.onchain.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.quarenia.trade.base.viewmodel.BaseEventViewModel
import com.quarenia.trade.model.http.QuareNiaApiKt.executeSuspend
import com.quarenia.trade.model.http.ResponseException
import com.quarenia.trade.model.onchain.OnChainToken
import com.quarenia.trade.model.quotation.QuotationCoinSortInfo
import com.quarenia.trade.utils.HttpRequestUtils
import com.quarenia.trade.utils.OnChainUtils
import com.quarenia.trade.utils.extensions.updateValue
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class QuotationOnChainViewModel : BaseEventViewModel() {

    private val ethGroups = MutableLiveData<List<OnChainItem>>()
    private val solGroups = MutableLiveData<List<OnChainItem>>()
    private val bscGroups = MutableLiveData<List<OnChainItem>>()
    private val baseGroups = MutableLiveData<List<OnChainItem>>()

    /**
     * Any other name, including an empty string, falls back to the BSC LiveData.
     */
    fun getGroupsByChain(chain: String): LiveData<List<OnChainItem>> = when (chain) {
        "ETH" -> ethGroups
        "SOL" -> solGroups
        "BSC" -> bscGroups
        "BASE" -> baseGroups
        else -> bscGroups
    }

    private val mutableSortInfo = MutableLiveData<QuotationCoinSortInfo>(
        QuotationCoinSortInfo(
            2,
            2
        )
    )

    val sortInfo: LiveData<QuotationCoinSortInfo> = mutableSortInfo

    private var timerJob: Job? = null
    /**
     * Replaced whole after each successful fetch and null before the first, so sorting earlier
     * publishes empty lists.
     */
    private var tokensByChain: Map<String, List<OnChainToken>>? = null

    /**
     * Cancelling first lets startTimer pass its active-job guard, which forces an immediate fetch.
     */
    fun restartTimer() {
        stopTimer()
        startTimer()
    }

    fun setSortInfo(sortInfo: QuotationCoinSortInfo) {
        mutableSortInfo.updateValue(sortInfo)
    }

    /**
     * An empty chain rebuilds all four groups, while sortByGroups("SOL") builds only the SOL list.
     * The others stay null and are left unpublished. A chain absent from the map gives an empty
     * list and clears that group.
     */
    fun sortByGroups(chain: String = "") {
        val sortInfo = mutableSortInfo.value ?: return
        viewModelScope.launch(Dispatchers.Default) {
            val ethTokens =
                if (chain == "ETH" || chain.isEmpty()) tokensByChain?.get("ETH") ?: emptyList()
                else null
            val solTokens =
                if (chain == "SOL" || chain.isEmpty()) tokensByChain?.get("SOL") ?: emptyList()
                else null
            val bscTokens =
                if (chain == "BSC" || chain.isEmpty()) tokensByChain?.get("BSC") ?: emptyList()
                else null
            val baseTokens =
                if (chain == "BASE" || chain.isEmpty()) tokensByChain?.get("BASE") ?: emptyList()
                else null
            val ethItems = ethTokens
                ?.let { OnChainUtils.sortTopTokens(it, sortInfo) }
                ?.map { OnChainItem.Factory.fromToken(it) }
            val solItems = solTokens
                ?.let { OnChainUtils.sortTopTokens(it, sortInfo) }
                ?.map { OnChainItem.Factory.fromToken(it) }
            val bscItems = bscTokens
                ?.let { OnChainUtils.sortTopTokens(it, sortInfo) }
                ?.map { OnChainItem.Factory.fromToken(it) }
            val baseItems = baseTokens
                ?.let { OnChainUtils.sortTopTokens(it, sortInfo) }
                ?.map { OnChainItem.Factory.fromToken(it) }
            // Setting LiveData.value directly requires the main thread.
            withContext(Dispatchers.Main) {
                ethItems?.let { ethGroups.value = it }
                solItems?.let { solGroups.value = it }
                bscItems?.let { bscGroups.value = it }
                baseItems?.let { baseGroups.value = it }
            }
        }
    }

    fun startTimer() {
        // Prevents a second concurrent polling loop.
        if (timerJob?.isActive == true) return
        timerJob = viewModelScope.launch {
            while (isActive) {
                try {
                    val response = HttpRequestUtils.getApiService().fetchOnChainHotTokens().executeSuspend()
                    val filteredResponse = response.filter { OnChainUtils.isSupportedChain(it.chain) }
                    // sortByGroups reads only the keys "ETH", "SOL", "BSC" and "BASE", so tokens
                    // under any other chain value are kept but never shown.
                    tokensByChain = filteredResponse.groupBy { it.chain }
                    sortByGroups()
                } catch (e: ResponseException) {
                    emitFirstEvent(e.responseError.message)
                }

                // Runs after every attempt, whether it succeeded or failed, so only the first
                // fetch is immediate.
                delay(30000L)
            }
        }
    }

    fun stopTimer() {
        timerJob?.cancel()
        timerJob = null
    }
}
