/*
 * Holds the sorted list of favourite on-chain tokens for the favourites tab and refreshes it from
 * OnChainFavorites. A listener registered in init copies the favourite tokens into a cache and
 * re-sorts them. sortItems runs the cache through OnChainUtils.sortTokens and
 * OnChainItem.Factory.fromToken on a background dispatcher, then publishes the result on the main
 * thread. A repeating job started by startTimer asks OnChainFavorites to fetch favourites every
 * minute, and onCleared removes the listener.
 */
package com.quarenia.trade.modules.quotation.onchain.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.quarenia.trade.base.viewmodel.BaseEventViewModel
import com.quarenia.trade.model.onchain.OnChainToken
import com.quarenia.trade.model.quotation.QuotationCoinSortInfo
import com.quarenia.trade.utils.OnChainFavorites
import com.quarenia.trade.utils.OnChainUtils
import com.quarenia.trade.utils.extensions.LiveDataComposeHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 链上币种 - 收藏Tab ViewModel
 */
class QuotationOnChainFavoriteViewModel : BaseEventViewModel() {

    /**
     * Starts with SORT_TYPE_NOTHING so that sortItems has a value to read before any setSortInfo
     * call.
     */
    private val sortInfoState = MutableLiveData(QuotationCoinSortInfo(QuotationCoinSortInfo.SORT_TYPE_NOTHING, 0))
    val sortInfoLiveData: LiveData<QuotationCoinSortInfo> = sortInfoState

    private val itemsState = MutableLiveData<List<OnChainItem>>()
    val itemsLiveData: LiveData<List<OnChainItem>> = itemsState

    // 原始收藏列表缓存，尚未排序
    private var tokens: List<OnChainToken>? = null

    private var timerJob: Job? = null

    init {
        OnChainFavorites.addListener(this) {
            // The cache is replaced before sorting, so sortItems works on the favourites just
            // delivered.
            tokens = OnChainFavorites.getFavoriteTokens()
            sortItems()
        }
    }

    /**
     * 清空 UI 列表
     */
    fun clearItems() {
        // Only the displayed list is emptied; the tokens cache stays, so a later sortItems call
        // fills the list again.
        itemsState.value = emptyList()
    }

    /**
     * 设置排序方式
     */
    fun setSortInfo(sortInfo: QuotationCoinSortInfo) {
        // This does not re-sort. The new order appears only when sortItems runs and reads this
        // value.
        LiveDataComposeHelper.setValueIfChanged(sortInfoState, sortInfo)
    }

    /**
     * 重置计时器
     */
    fun restartTimer() {
        // stopTimer must come first, because startTimer returns early while the old job is still
        // active.
        stopTimer()
        startTimer()
    }

    /**
     * 基于缓存按 SortInfo 重排（不刷盘、不重新计时）
     */
    fun sortItems() {
        // Before the listener has fired there is nothing cached, so the call does nothing.
        val originTokens = tokens ?: return
        val currentSortInfo = sortInfoLiveData.value ?: return
        viewModelScope.launch(Dispatchers.Default) {
            val sorted = OnChainUtils.sortTokens(
                originTokens,
                currentSortInfo,
            ).map { token -> OnChainItem.Factory.fromToken(token) }
            withContext(Dispatchers.Main) {
                itemsState.value = sorted
            }
        }
    }

    fun startTimer() {
        // 幂等启动：已有活跃 Job 就不重复
        if (timerJob?.isActive == true) return
        timerJob = viewModelScope.launch {
            while (isActive) {
                // The first fetch runs at once, then one every 60 000 ms. This job never writes
                // itemsState, which changes only through the listener set in init.
                OnChainFavorites.fetchFavorites(true)
                delay(60_000)
            }
        }
    }

    fun stopTimer() {
        timerJob?.cancel()
        timerJob = null
    }

    override fun onCleared() {
        super.onCleared()
        // Unregisters the listener added in init, which was registered with this ViewModel as its
        // key.
        OnChainFavorites.removeListener(this)
    }
}
