/*
 * Holds the state of a spot grid creation screen and derives order amounts from it. Market,
 * symbols, recommendations, config and loading live in private MutableLiveData and are exposed as
 * read-only LiveData. Selecting a market, or a state or asset event arriving through EventBus,
 * refreshes the last price and the buy and sell balances from TradeDataCache. The get and calc
 * methods only read: they combine the current last price, the grid config and market info from
 * MarketConfigUtils with the caller's grid count and price range. They return "0" or 0 while
 * config or market info is missing, so setGridConfig must run first.
 */
package com.quarenia.trade.modules.strategy.spotgrid.viewmodel

import androidx.lifecycle.LiveData
import com.quarenia.trade.utils.extensions.LiveDataComposeHelper
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.quarenia.trade.datamanager.TradeDataCache
import com.quarenia.trade.event.AssetUpdateEvent
import com.quarenia.trade.event.StateUpdateEvent
import com.quarenia.trade.model.marketinfo.MarketInfoItem
import com.quarenia.trade.model.strategy.spotgrid.SpotGridConfig
import com.quarenia.trade.model.strategy.spotgrid.SpotGridCreationRecommendation
import com.quarenia.trade.utils.DecimalUtils
import com.quarenia.trade.utils.ExchangeRateUtils
import com.quarenia.trade.utils.MarketConfigUtils
import com.quarenia.trade.utils.extensions.setValueIfChanged
import com.quarenia.uicommon.extension.add
import com.quarenia.uicommon.extension.divide
import com.quarenia.uicommon.extension.min
import com.quarenia.uicommon.extension.multiply
import com.quarenia.uicommon.extension.roundDown
import com.quarenia.uicommon.extension.roundHalfUp
import com.quarenia.uicommon.extension.stripTrailingZeros
import com.quarenia.uicommon.extension.subtract
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class SpotGridViewModel: ViewModel() {

    /**
     * Plain property with no observers; nothing in this class reads or writes it.
     */
    var originParams: OriginParams? = null

    private val symbols = MutableLiveData<List<String>>()
    val symbolListData: LiveData<List<String>> = symbols
    /**
     * Starts on a fixed market so the cache lookups in init have a key before any selectMarket
     * call.
     */
    private val selectedMarket = MutableLiveData("BTCUSDT")
    val selectedMarketData: LiveData<String> = selectedMarket
    private val lastPrice = MutableLiveData<String>()
    val lastPriceData: LiveData<String> = lastPrice
    private val buyAvailable = MutableLiveData<String>()
    val buyAvailableData: LiveData<String> = buyAvailable
    private val sellAvailable = MutableLiveData<String>()
    val sellAvailableData: LiveData<String> = sellAvailable
    private val recommendations = MutableLiveData<List<SpotGridCreationRecommendation>>()
    val recommendationsData: LiveData<List<SpotGridCreationRecommendation>> = recommendations
    private val gridConfig = MutableLiveData<SpotGridConfig>()
    val gridConfigData: LiveData<SpotGridConfig> = gridConfig
    private val loading = MutableLiveData(false)
    val loadingData: LiveData<Boolean> = loading

    /**
     * Registering before reading the cache means any state or asset event posted after this point
     * still triggers a refresh.
     */
    init {
        EventBus.getDefault().register(this)
        updateLastPrice()
        updateBalances()
    }

    /**
     * EventBus keeps a reference to each registered subscriber, so without unregistering a cleared
     * ViewModel would keep receiving events.
     */
    override fun onCleared() {
        super.onCleared()
        EventBus.getDefault().unregister(this)
    }

    /**
     * A null value reads as not loading, the same as false.
     */
    fun isLoading(): Boolean = loading.value == true

    fun setLoading(loading: Boolean) {
        this.loading.setValueIfChanged(loading)
    }

    fun setSymbolList(symbolList: List<String>) {
        symbols.setValueIfChanged(symbolList)
    }

    fun selectMarket(market: String) {
        // The callback re-reads the last price and balances for the new market from the cache.
        LiveDataComposeHelper.setValueIfChanged(selectedMarket, market) {
            updateLastPrice()
            updateBalances()
        }
    }

    fun getDefaultRecommendation(): SpotGridCreationRecommendation? {
        val recommendationList = recommendations.value
        // Null when no list has been set yet or when no entry is flagged as default.
        return recommendationList?.firstOrNull { it.isDefault }
    }

    fun setRecommendations(list: List<SpotGridCreationRecommendation>) {
        recommendations.setValueIfChanged(list)
    }

    fun setGridConfig(config: SpotGridConfig) {
        gridConfig.setValueIfChanged(config)
    }

    private fun updateLastPrice() {
        // With no cached state, the previous price is kept; before the first hit, lastPrice has no
        // value at all.
        val state = TradeDataCache.getInstance().getState(selectedMarket.value) ?: return
        val price = DecimalUtils.toPlainScaled(state.last, getBuyAssetPlaces())
        lastPrice.setValueIfChanged(price)
    }

    private fun updateBalances() {
        val marketInfo = getMarketInfo()
        // Without market info the balances stay unchanged, and an asset missing from the cache
        // shows as "0"; direct value assignment needs the main thread, which the ThreadMode.MAIN
        // handlers provide.
        if (marketInfo != null) {
            val availableAssets = TradeDataCache.getInstance().getAssets("0")
            val buyAvailableAmount = availableAssets?.get(marketInfo.buyAssetType)?.available ?: "0"
            buyAvailable.value = buyAvailableAmount
            val sellAvailableAmount = availableAssets?.get(marketInfo.sellAssetType)?.available ?: "0"
            sellAvailable.value = sellAvailableAmount
        }
    }

    fun getMarketInfo(): MarketInfoItem? {
        return MarketConfigUtils.getMarketInfo(selectedMarket.value)
    }

    fun getBuyAssetPlaces(): Int {
        val marketInfo = getMarketInfo()
        return marketInfo?.buyAssetTypePlaces ?: 2 //default is 2
    }

    fun getSellAssetPlaces(): Int {
        val marketInfo = getMarketInfo()
        return marketInfo?.sellAssetTypePlaces ?: 2 //default is 2
    }

    /**
     * The converted maxGridUsd for the buy asset is multiplied by the grid count and rounded down,
     * e.g. 12.345 per grid × 4 grids = 49.38 at 2 places.
     */
    fun getMaxBuyValue(gridCount: Int): String {
        val marketInfo = getMarketInfo() ?: return "0"
        val config = gridConfig.value ?: return "0"
        return marketInfo.buyAssetType
            .let { ExchangeRateUtils.divideByFiatRate(config.maxGridUsd, it) }
            .multiply(gridCount.toString())
            .roundDown(getBuyAssetPlaces())
            .stripTrailingZeros()
    }

    /**
     * leastAmount × last price × minOrderAmountMul × grid count, e.g. 0.001 × 30000 × 2 × 10 =
     * 600; a missing last price yields 0.
     */
    fun getMinOrderAmount(gridCount: Int): String {
        val config = gridConfig.value ?: return "0"
        val marketInfo = getMarketInfo() ?: return "0"
        return marketInfo.leastAmount
            .multiply(lastPrice.value ?: "0")
            .multiply(config.minOrderAmountMul.toString())
            .multiply(gridCount.toString())
            .roundDown(getBuyAssetPlaces())
            .stripTrailingZeros()
    }

    fun calcBuyOrderAmount(gridCount: Int, lowestPrice: String, highestPrice: String): String {
        val maxBuyValue = getMaxBuyValue(gridCount)
        // The grid index is the number of grid steps from lowestPrice to the last price, e.g.
        // range 100–200 with 10 grids gives step 10, so last 137 → 3.7 → 4; it only falls within
        // 0..gridCount while the price is inside the range.
        val gridIndex = (lastPrice.value ?: "0").subtract(lowestPrice).divide(highestPrice.subtract(lowestPrice).divide(gridCount.toString()))
            .roundHalfUp(0)
            .toInt()
            .toString()
        // The max buy value is scaled by index / gridCount, e.g. index 4 of 10 takes 0.4 of it.
        return maxBuyValue
            .multiply(gridIndex.divide(gridCount.toString()))
            .roundDown(getBuyAssetPlaces())
            .stripTrailingZeros()
    }

    fun calcSellOrderAmount(gridCount: Int, lowestPrice: String, highestPrice: String): String {
        val minOrderAmount = getMinOrderAmount(gridCount)
        // Uses the same grid index as calcBuyOrderAmount but scales the minimum order amount; the
        // result is still rounded to the buy asset's places.
        val gridIndex = (lastPrice.value ?: "0").subtract(lowestPrice).divide(highestPrice.subtract(lowestPrice).divide(gridCount.toString()))
            .roundHalfUp(0)
            .toInt()
            .toString()
        return minOrderAmount
            .multiply(gridIndex.divide(gridCount.toString()))
            .roundDown(getBuyAssetPlaces())
            .stripTrailingZeros()
    }

    fun calcCoinAmount(gridCount: Int, totalFund: String, lowestPrice: String, highestPrice: String): String {
        val gridIndex = (lastPrice.value ?: "0").subtract(lowestPrice).divide(highestPrice.subtract(lowestPrice).divide(gridCount.toString()))
            .roundHalfUp(0)
            .toInt()
        // Fund is multiplied by the grids above the index and divided by the index, e.g. 1000 ×
        // (10 − 4) / 4 = 1500; at price 150 that converts to 10 coins.
        val buyFund = totalFund
            .multiply((gridCount - gridIndex).toString())
            .divide(gridIndex.toString())
        return buyFund.divide(lastPrice.value ?: "0")
            .roundDown(getSellAssetPlaces())
            .stripTrailingZeros()
    }

    fun calcExpectedProfit(gridCount: Int, totalFund: String, lowestPrice: String, highestPrice: String): String {
        val coinAmount = calcCoinAmount(gridCount, totalFund, lowestPrice, highestPrice)
        // Adds a tenth of totalFund, converted at the last price, to the coin amount, e.g. 100 /
        // 150 ≈ 0.67 on top of 10 coins.
        val feeAmount = totalFund.multiply("0.1")
        return coinAmount
            .add(feeAmount.divide(lastPrice.value ?: "0"))
            .roundDown(getSellAssetPlaces())
            .stripTrailingZeros()
    }

    fun calcFeeAmount(lowestPrice: String, highestPrice: String): Int {
        val marketInfo = getMarketInfo() ?: return 0
        // The lower of the taker and maker rates, doubled, covers one buy and one sell, e.g.
        // min(0.001, 0.0008) × 2 = 0.0016; range 100–200 gives 100 / (0.0016 × 200) = 312.5,
        // rounded down to 312.
        val feeRate = min(marketInfo.takerFeeRate, marketInfo.makerFeeRate).multiply("2")
        return (highestPrice.subtract(lowestPrice))
            .divide(feeRate.multiply(highestPrice))
            .roundDown(0)
            .toInt()
    }

    /**
     * Both handlers run on the main thread, where the LiveData assignments they reach must happen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUpdateState(event: StateUpdateEvent) {
        updateLastPrice()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAssetUpdateEvent(event: AssetUpdateEvent) {
        updateBalances()
    }
}
