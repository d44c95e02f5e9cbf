/*
 * Adds the portrait screen's state to the base view model: project info, a snapshot of the coin's
 * spot and perpetual markets, loading flags, refresh and retry signals, and the AI analysis entry.
 * loadProjectInfo is the main entry point. It stores the info and USD price, picks the period from
 * the online time, snapshots the markets with their cached state, then classifies the market type.
 * The AI analysis entry loads in viewModelScope and is dropped if the coin id changes before it
 * arrives.
 */
package com.quarenia.trade.modules.coin.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.quarenia.trade.datamanager.TradeDataCache
import com.quarenia.trade.model.http.ResponseException
import com.quarenia.trade.model.http.ResponseExceptionHandler
import com.quarenia.trade.model.marketinfo.MarketInfoItem
import com.quarenia.trade.model.marketinfo.ProjectInfoItem
import com.quarenia.trade.model.perpetual.PerpetualMarketInfo
import com.quarenia.trade.modules.quotation.aianalysis.AiAnalysisEntryUiState
import com.quarenia.trade.modules.quotation.aianalysis.AiAnalysisUtils
import com.quarenia.trade.utils.MarketConfigUtils
import com.quarenia.trade.utils.PerpetualMarketUtils
import com.quarenia.trade.utils.extensions.updateValue
import kotlinx.coroutines.launch
import java.util.concurrent.TimeUnit

class CoinDetailPortraitViewModel : CoinDetailBaseViewModel() {

    private val _projectInfo = MutableLiveData<ProjectInfoItem>()
    val projectInfo: LiveData<ProjectInfoItem> = _projectInfo

    private val _loading = MutableLiveData(false)
    val loading: LiveData<Boolean> = _loading

    /**
     * Emitting Unit works as a signal: each assignment notifies the current observers.
     */
    private val _refreshTrigger = MutableLiveData<Unit>()
    val refreshTrigger: LiveData<Unit> = _refreshTrigger

    private val _marketList = MutableLiveData<Pair<List<MarketInfoItem?>, List<PerpetualMarketInfo?>>>()
    val marketList: LiveData<Pair<List<MarketInfoItem?>, List<PerpetualMarketInfo?>>> = _marketList

    /**
     * Each market item gets its cached state written into it; the list is a snapshot that
     * refreshes only when this runs again.
     */
    private fun loadMarketData() {
        val spotMarkets = MarketConfigUtils.getMarketInfoListBySellAssetType(coinId).orEmpty()
            .onEach { info ->
                info.stateData = TradeDataCache.getInstance().getState(info.market)
            }
        val perpetualMarkets = PerpetualMarketUtils.onlineMarketsByStock(coinId).orEmpty()
            .onEach { info ->
                info.perpetualStateData = TradeDataCache.getInstance().getPerpetualState(info.name)
            }

        _marketList.value = spotMarkets to perpetualMarkets
    }

    fun setLoading(loading: Boolean) {
        _loading.value = loading
    }

    fun loadProjectInfo(data: ProjectInfoItem) {
        _projectInfo.value = data
        setPriceUsd(data.priceUsd)
        // onlineTime must be non-null; a null value throws a NullPointerException here.
        selectPeriodByOnlineTime(data.onlineTime!!)
        // Both calls read coinId, so setCoinId must have run before loadProjectInfo; this method
        // does not call updatePriceDisplay itself.
        loadMarketData()
        updateMarketType()
    }

    private val _retryTrigger = MutableLiveData<Unit>()
    val retryTrigger: LiveData<Unit> = _retryTrigger

    fun triggerRetry() {
        _retryTrigger.value = Unit
    }


    /**
     * False until project info has been loaded.
     */
    val isOnline: Boolean
        get() = _projectInfo.value?.status == "online"

    // Ai Analysis
    private val _aiAnalysis = MutableLiveData(AiAnalysisEntryUiState())
    val aiAnalysis: LiveData<AiAnalysisEntryUiState> = _aiAnalysis

    private val _aiAnalysisLoading = MutableLiveData<Boolean>()
    val aiAnalysisLoading: LiveData<Boolean> = _aiAnalysisLoading

    fun setAiAnalysisLoading(loading: Boolean) {
        _aiAnalysisLoading.updateValue(loading)
    }

    fun loadAiAnalysisEntry() {
        val assetId = coinId
        // With no coin id, the entry is reset to its default state without starting a request.
        if (assetId.isEmpty()) {
            _aiAnalysis.value = AiAnalysisEntryUiState()
            return
        }
        viewModelScope.launch(
            ResponseExceptionHandler(::onAiAnalysisError),
        ) {
            val entry = AiAnalysisUtils.loadEntryUiState(assetId)
            // Drops the result if the coin changed while the request was running, so a stale entry
            // never replaces the new coin's.
            if (coinId != assetId) return@launch
            _aiAnalysis.value = entry
        }
    }

    /**
     * Any ResponseException resets the entry to its default state.
     */
    private fun onAiAnalysisError(e: ResponseException) {
        _aiAnalysis.value = AiAnalysisEntryUiState()
    }

    fun triggerRefresh() {
        _refreshTrigger.value = Unit
    }

    // Picks the period by how long the coin has been online
    private fun selectPeriodByOnlineTime(onlineTime: Long) {
        // Holds seconds, not days, since onlineTime is compared in epoch seconds; e.g. listed 10
        // days ago gives 864000, above 7 days (604800) and within 30 days (2592000), so period 1.
        val days = (System.currentTimeMillis() / 1000 - onlineTime)
        if (days <= TimeUnit.DAYS.toSeconds(7)) {
            setPeriod(0)
        } else if (days <= TimeUnit.DAYS.toSeconds(30)) {
            setPeriod(1)
        } else {
            setPeriod(2)
        }
    }

}
