/*
 * Holds the state shared by the trial perpetual screens of one activity: selected market, user id,
 * order and position inputs, open positions, prices and leverage. Each value is a private
 * MutableLiveData exposed read-only. Three Unit LiveData work as refresh, reload and close signals
 * for observers. The selected leverage is derived from per-market user leverages and market
 * leverage configs loaded by applyConfig, and is republished when the market or a user leverage
 * changes. Last and sign prices are pulled from TradeDataCache for the selected market only when a
 * refresh method is called.
 */
package com.quarenia.trade.modules.perpetualtrial

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.quarenia.trade.datamanager.TradeDataCache
import com.quarenia.trade.model.perpetual.PerpetualDepthData
import com.quarenia.trade.model.perpetual.PerpetualMarketInfo
import com.quarenia.trade.model.perpetualtrial.PerpetualTrialCurrentPosition
import com.quarenia.trade.model.perpetualtrial.PerpetualTrialDetail
import com.quarenia.trade.model.perpetualtrial.PerpetualTrialMarketConfig
import com.quarenia.trade.model.perpetualtrial.PerpetualTrialMarketLeverageConfig
import com.quarenia.trade.utils.extensions.updateValue

class PerpetualTrialViewModel : ViewModel() {

    /**
     * The three signal fields are assigned Unit directly on each trigger, so every call emits; an
     * observer that attaches later still receives the last signal once.
     */
    private val _refreshSignalData = MutableLiveData<Unit>()
    private val _reloadSignalData = MutableLiveData<Unit>()
    private val _closeSignalData = MutableLiveData<Unit>()
    private val _marketInfoData = MutableLiveData<PerpetualMarketInfo>()
    /**
     * Holds the list object passed to setCurrentPositions itself; currentPosition searches it on
     * every read.
     */
    private val _currentPositionsData = MutableLiveData<MutableList<PerpetualTrialCurrentPosition>>()
    private val _leverageData = MutableLiveData<Int>()
    private val _userIdData = MutableLiveData<Long>()
    private val _orderAmountData = MutableLiveData<String>()
    private val _orderPriceData = MutableLiveData<String>()
    private val _stopPriceData = MutableLiveData<String>()
    private val _positionAmountData = MutableLiveData<String>()
    private val _positionDetailData = MutableLiveData<PerpetualTrialDetail>()
    private val _depthSnapshotData = MutableLiveData<PerpetualDepthData>()
    private val _lastPriceData = MutableLiveData<String>()
    private val _signPriceData = MutableLiveData<String>()
    /**
     * Keyed by market name and replaced wholesale by applyConfig; setUserLeverage adds or
     * overwrites single entries.
     */
    private var userLeverages: MutableMap<String, Int> = mutableMapOf()
    private var marketLeverageConfigs: ArrayList<PerpetualTrialMarketLeverageConfig> = arrayListOf()
    /**
     * Starts at 3, the same value maxLeverage falls back to when no config matches.
     */
    private val _selectedLeverageData = MutableLiveData(3)
    private val _inputAmountData = MutableLiveData<String>()
    private val _realizedPnlData = MutableLiveData<String>()
    private val _buyLiqPriceData = MutableLiveData<String>()
    private val _sellLiqPriceData = MutableLiveData<String>()

    val refreshSignalData: LiveData<Unit> = _refreshSignalData
    val reloadSignalData: LiveData<Unit> = _reloadSignalData
    val closeSignalData: LiveData<Unit> = _closeSignalData
    val marketInfoData: LiveData<PerpetualMarketInfo> = _marketInfoData
    val currentPositionsData: LiveData<MutableList<PerpetualTrialCurrentPosition>> =
        _currentPositionsData
    val leverageData: LiveData<Int> = _leverageData
    val userIdData: LiveData<Long> = _userIdData
    val orderAmountData: LiveData<String> = _orderAmountData
    val orderPriceData: LiveData<String> = _orderPriceData
    val stopPriceData: LiveData<String> = _stopPriceData
    val positionAmountData: LiveData<String> = _positionAmountData
    val positionDetailData: LiveData<PerpetualTrialDetail> = _positionDetailData
    val depthSnapshotData: LiveData<PerpetualDepthData> = _depthSnapshotData
    val lastPriceData: LiveData<String> = _lastPriceData
    val signPriceData: LiveData<String> = _signPriceData
    val selectedLeverageData: LiveData<Int> = _selectedLeverageData
    val inputAmountData: LiveData<String> = _inputAmountData
    val realizedPnlData: LiveData<String> = _realizedPnlData
    val buyLiqPriceData: LiveData<String> = _buyLiqPriceData
    val sellLiqPriceData: LiveData<String> = _sellLiqPriceData

    /**
     * Both bounds use the first config whose name equals the selected market's name. With no
     * market selected or no matching config, they fall back to 3 and 1; for example, configs
     * loaded before selectMarket give max 3.
     */
    val maxLeverage: Int
        get() = marketLeverageConfigs.firstOrNull { it.name == marketInfoData.value?.name }?.maxLeverage ?: 3
    val minLeverage: Int
        get() = marketLeverageConfigs.firstOrNull { it.name == marketInfoData.value?.name }?.minLeverage ?: 1
    /**
     * Builds a new list on each access, in the order of the loaded configs.
     */
    val leverageNames: ArrayList<String>
        get() {
            val result = ArrayList<String>(marketLeverageConfigs.size)
            for (config in marketLeverageConfigs) {
                result.add(config.name)
            }
            return result
        }

    /**
     * Returns the first position whose market equals the selected market's name, and null when no
     * positions have been set or none matches.
     */
    val currentPosition: PerpetualTrialCurrentPosition?
        get() {
            val currentPositions = currentPositionsData.value
            if (currentPositions == null) {
                return null
            }
            for (currentPosition in currentPositions) {
                if (currentPosition.market == marketInfoData.value?.name) {
                    return currentPosition
                }
            }
            return null
        }

    fun setUserId(userId: Long) {
        _userIdData.updateValue(userId)
    }

    fun setOrderAmount(amount: String) {
        _orderAmountData.updateValue(amount)
    }

    fun setPositionAmount(amount: String) {
        _positionAmountData.updateValue(amount)
    }

    fun setStopPrice(stopPrice: String) {
        _stopPriceData.updateValue(stopPrice)
    }

    fun setOrderPrice(price: String) {
        _orderPriceData.updateValue(price)
    }

    fun setInputAmount(amount: String) {
        _inputAmountData.updateValue(amount)
    }

    /**
     * setValue must run on the main thread, so these triggers must be called from there.
     */
    fun triggerReload() {
        _reloadSignalData.value = Unit
    }

    fun triggerRefresh() {
        _refreshSignalData.value = Unit
    }

    fun triggerClose() {
        _closeSignalData.value = Unit
    }

    fun setCurrentPositions(currentPositions: MutableList<PerpetualTrialCurrentPosition>) {
        _currentPositionsData.value = currentPositions
    }

    fun setLeverage(leverage: Int) {
        _leverageData.updateValue(leverage)
    }

    /**
     * The market is set before the price refreshes because those read marketInfoData for the name.
     */
    fun selectMarket(marketInfo: PerpetualMarketInfo) {
        _marketInfoData.value = marketInfo
        // Keeps the current leverage while the user has none stored for this market (the config
        // may come after the detail); the leverage observer reads a non-null value.
        _selectedLeverageData.updateValue(userLeverages[marketInfo.name] ?: _selectedLeverageData.value)
        refreshLastPrice()
        refreshSignPrice()
    }

    /**
     * Stores the entry, then republishes the selected market's stored leverage, which is not
     * necessarily the one just set; with no market selected it returns after storing.
     */
    fun setUserLeverage(market: String, leverage: Int) {
        userLeverages[market] = leverage
        _selectedLeverageData.updateValue(userLeverages[marketInfoData.value?.name ?: return])
    }

    /**
     * Replaces both config sources. With no market selected, it returns before touching
     * selectedLeverageData. Otherwise it keeps the current selection when the user has no entry
     * for that market.
     */
    fun applyConfig(config: PerpetualTrialMarketConfig) {
        userLeverages = config.userLeverageConfig as MutableMap<String, Int>
        marketLeverageConfigs = config.marketLeverageConfig
        _selectedLeverageData.updateValue(userLeverages[marketInfoData.value?.name ?: return] ?: _selectedLeverageData.value)
    }

    fun setPositionDetail(positionDetail: PerpetualTrialDetail) {
        _positionDetailData.value = positionDetail
    }

    /**
     * Reads the cached state once at call time; nothing here observes the cache, so later changes
     * appear only when this is called again.
     */
    fun refreshLastPrice() {
        val data = TradeDataCache.getInstance().getPerpetualState(marketInfoData.value?.name)
        _lastPriceData.updateValue(data?.last)
    }

    fun refreshSignPrice() {
        val data = TradeDataCache.getInstance().getPerpetualState(marketInfoData.value?.name)
        _signPriceData.updateValue(data?.signPrice)
    }

    /** The open trial position of the selected market, as [currentPosition]. */
    fun findCurrentPosition(): PerpetualTrialCurrentPosition? = currentPosition

    /**
     * These three setters assign the value directly, unlike the input setters above, which go
     * through updateValue.
     */
    fun setRealizedPnl(realizedPnl: String) {
        _realizedPnlData.value = realizedPnl
    }

    fun setBuyLiqPrice(price: String) {
        _buyLiqPriceData.value = price
    }

    fun setSellLiqPrice(price: String) {
        _sellLiqPriceData.value = price
    }

    /** The history page reloads on the same signal as the position page. */
    fun triggerHistoryReload() {
        triggerReload()
    }

    /** A state push: the last price of the selected market. */
    fun updateMarketState() {
        refreshLastPrice()
    }

    /** A state push: the sign price the trial position is valued at. */
    fun updatePositionState() {
        // Only the sign price is refreshed; the last price needs updateMarketState.
        refreshSignPrice()
    }
}
