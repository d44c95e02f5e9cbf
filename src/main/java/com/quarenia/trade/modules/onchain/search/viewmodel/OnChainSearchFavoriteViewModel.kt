/*
 * Holds the sorted list of favorite on-chain tokens and the chosen sort for the favorites screen.
 * The sort choice is read from KvStore at construction and written back on each update. A listener
 * on OnChainFavorites copies the favorite tokens and re-sorts them whenever they change.
 * startTimer and stopTimer control a loop that asks OnChainFavorites to refetch every minute, and
 * onCleared removes the listener.
 */
package com.quarenia.trade.modules.onchain.search.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.quarenia.trade.base.viewmodel.BaseEventViewModel
import com.quarenia.trade.model.onchain.OnChainToken
import com.quarenia.trade.model.quotation.QuotationCoinSortInfo
import com.quarenia.trade.utils.KvStore
import com.quarenia.trade.utils.OnChainFavorites
import com.quarenia.trade.utils.OnChainUtils
import com.quarenia.trade.utils.extensions.GsonHolder
import com.quarenia.trade.utils.extensions.setValueIfChanged
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class OnChainSearchFavoriteViewModel : BaseEventViewModel() {

    companion object {
        private const val KEY_SP_SORT_INFO = "sp_on_chain_favorite_sort_info"

        /**
         * With no stored JSON, the default is SORT_TYPE_NOTHING with 0 as its second argument.
         */
        private fun loadSortInfo(): QuotationCoinSortInfo {
            val json = KvStore.getString2(KEY_SP_SORT_INFO, null)
            return if (json == null) {
                QuotationCoinSortInfo(QuotationCoinSortInfo.SORT_TYPE_NOTHING, 0)
            } else {
                GsonHolder.gson.fromJson(json, QuotationCoinSortInfo::class.java)
            }
        }

        private fun saveSortInfo(sortInfo: QuotationCoinSortInfo) {
            KvStore.putString2(KEY_SP_SORT_INFO, GsonHolder.gson.toJson(sortInfo))
        }
    }

    private val _sortInfo = MutableLiveData<QuotationCoinSortInfo>(loadSortInfo())
    val sortInfo: LiveData<QuotationCoinSortInfo> = _sortInfo

    private val _items = MutableLiveData<List<OnChainSearchItem>>()
    val items: LiveData<List<OnChainSearchItem>> = _items

    /**
     * Stays null until the first favorites callback, and sortItems does nothing while it is null.
     */
    private var currentTokens: List<OnChainToken>? = null

    private var timerJob: Job? = null

    init {
        OnChainFavorites.addListener(this) {
            currentTokens = OnChainFavorites.getFavoriteTokens()
            sortItems()
        }
    }

    fun clearItems() {
        _items.value = emptyList()
    }

    /**
     * The choice is saved even when it equals the current one, and the list is not re-sorted here;
     * sortItems must be called afterwards to apply it.
     */
    fun updateSortInfo(sortInfo: QuotationCoinSortInfo) {
        _sortInfo.setValueIfChanged(sortInfo)
        saveSortInfo(sortInfo)
    }

    fun sortItems() {
        val tokens = currentTokens ?: return
        val sortInfo = sortInfo.value ?: return

        // Sorting and mapping run on Dispatchers.Default; only the assignment to _items switches
        // to the main thread.
        viewModelScope.launch(Dispatchers.Default) {
            val sortedTokens = OnChainUtils.sortTokens(tokens, sortInfo)

            val sortedItems = sortedTokens.map { OnChainSearchItem.fromToken(it) }

            withContext(Dispatchers.Main) {
                _items.value = sortedItems
            }
        }
    }

    /**
     * Calling again while the loop runs does nothing. After stopTimer, a new call starts a fresh
     * loop that fetches at once and then every 60 * 1000 ms.
     */
    fun startTimer() {
        val timerJob = timerJob
        if (timerJob != null && timerJob.isActive) {
            return
        }
        // Refreshes the favorites once a minute while the job is active.
        this.timerJob = viewModelScope.launch {
            while (isActive) {
                OnChainFavorites.fetchFavorites(refresh = true)
                delay(60 * 1000L)
            }
        }
    }

    fun stopTimer() {
        timerJob?.cancel()
        timerJob = null
    }

    override fun onCleared() {
        super.onCleared()
        OnChainFavorites.removeListener(this)
    }
}
