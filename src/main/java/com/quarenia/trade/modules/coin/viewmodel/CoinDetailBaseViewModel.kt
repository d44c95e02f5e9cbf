/*
 * Holds the shared state of a coin detail screen as LiveData: the coin id, its market type, the
 * live price and change-rate text, the selected period and the period quote changes. setCoinId
 * must run first, because the market lookups read coinId. updateMarketType then classifies the
 * coin and picks a default perpetual market. updatePriceDisplay reads that type and fills the
 * texts from TradeDataCache, with spot falling back to the stored USD price and the "one_day"
 * quote change. Setters write LiveData.value, so they must be called on the main thread.
 */
package com.quarenia.trade.modules.coin.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.quarenia.trade.model.coin.CoinPeriodQuoteChangeData
import com.quarenia.trade.model.perpetual.PerpetualMarketInfo
import com.quarenia.trade.datamanager.TradeDataCache
import com.quarenia.trade.utils.DecimalUtils
import com.quarenia.trade.utils.ExchangeRateUtils
import com.quarenia.trade.utils.MarketConfigUtils
import com.quarenia.trade.utils.PerpetualMarketUtils
import com.quarenia.trade.utils.UserSession
import com.quarenia.trade.utils.extensions.stripSpaces
import com.quarenia.uicommon.extension.roundDown
import com.quarenia.uicommon.extension.stripTrailingZeros
import com.quarenia.uicommon.extension.toPercent

abstract class CoinDetailBaseViewModel : ViewModel() {

    // Core state
    private val _coinIdData = MutableLiveData<String>()

    val coinIdLiveData: LiveData<String> = _coinIdData

    /**
     * Empty when no coin id has been set; then coinUsdtMarket is just "USDT" and no market lookup
     * matches a real coin.
     */
    val coinId: String get() = coinIdLiveData.value ?: ""

    /**
     * Used only as the spot fallback when TradeDataCache has no state for the coin's USDT market.
     */
    private var priceUsd: String? = ""

    // Market type
    private val _marketType = MutableLiveData(MarketType.NONE)
    val marketTypeData: LiveData<MarketType> = _marketType

    // Live market data driven by TradeDataCache
    private val _priceText = MutableLiveData<String?>(null)
    val priceTextData: LiveData<String?> = _priceText

    private val _changeRateText = MutableLiveData<String?>(null)
    val changeRateTextData: LiveData<String?> = _changeRateText

    // Active perpetual market (when market type is PERPETUAL)
    var selectedPerpetual: PerpetualMarketInfo? = null
    val selectedPerpetualValue: PerpetualMarketInfo? get() = selectedPerpetual

    // Quote changes
    var coinPeriodQuoteChanges: Map<String, CoinPeriodQuoteChangeData>? = null
    /**
     * JvmName keeps this function from clashing on the JVM with the getter generated for the
     * coinPeriodQuoteChanges property.
     */
    @JvmName("getCoinPeriodQuoteChangesOf")
    fun getCoinPeriodQuoteChanges(): Map<String, CoinPeriodQuoteChangeData>? = coinPeriodQuoteChanges

    private val _quoteChangesLoaded = MutableLiveData(false)
    val quoteChangesLoaded: LiveData<Boolean> = _quoteChangesLoaded

    // Selected period index (0, 1 or 2)
    private val _period = MutableLiveData(0)
    val periodData: LiveData<Int> = _period

    /**
     * Key for the spot state in TradeDataCache, e.g. coin "BTC" gives "BTCUSDT".
     */
    val coinUsdtMarket: String get() = coinId + "USDT"

    fun setPeriod(p: Int) {
        _period.value = p
    }

    /**
     * Spot wins over perpetual: a coin with any listed spot market, or USDT itself, is SPOT even
     * when perpetuals exist, and selectedPerpetual is cleared in every case except PERPETUAL.
     */
    fun updateMarketType() {
        val spotList = MarketConfigUtils.getMarketInfoListBySellAssetType(coinId)
            ?.filter { !it.isOfflineVisible }
        val perpetualList = PerpetualMarketUtils.onlineMarketsByStock(coinId)
        val type = when {
            !spotList.isNullOrEmpty() || isUsdtCoin() -> {
                selectedPerpetual = null
                MarketType.SPOT
            }

            !perpetualList.isNullOrEmpty() -> {
                // Prefer USDT > USDC > others as the default perpetual market
                selectedPerpetual = perpetualList.minByOrNull {
                    when (it.money) {
                        "USDT" -> 0
                        "USDC" -> 1
                        else -> 2
                    }
                }
                MarketType.PERPETUAL
            }

            else -> {
                selectedPerpetual = null
                MarketType.NONE
            }
        }
        _marketType.value = type
    }

    /**
     * Depends on the current market type, so call it after updateMarketType; while the type is
     * NONE, both texts are reset to null.
     */
    fun updatePriceDisplay() {
        val currencyUnit = UserSession.getCurrencyUnit()

        fun String.formatAsset() = DecimalUtils.formatAssetDisplay(this).stripSpaces().stripTrailingZeros()

        fun String.format2f() = roundDown(this, 2)

        when (_marketType.value) {
            MarketType.SPOT -> {
                val marketState = TradeDataCache.getInstance().getState(coinUsdtMarket)
                if (marketState != null) {
                    // Real-time data available, compute price in user's currency from USDT price
                    _priceText.value = ExchangeRateUtils.calcAmountByRate(
                            marketState.last,
                            "USDT",
                            currencyUnit,
                        ).formatAsset()
                    // A null change from the cache leaves the change-rate text null.
                    _changeRateText.value = marketState.change?.format2f()
                } else {
                    // Fallback when no real-time data is cached.
                    if (!priceUsd.isNullOrEmpty()) {
                        _priceText.value = ExchangeRateUtils.calcFiatAmount(priceUsd, currencyUnit).formatAsset()
                    } else {
                        _priceText.value = null
                    }
                    // Only the "one_day" entry feeds the fallback; its rate goes through toPercent
                    // and is then rounded down to two decimals.
                    val priceChangeRate = coinPeriodQuoteChanges?.get("one_day")?.changeRate
                        ?.toPercent()?.format2f()
                    _changeRateText.value = priceChangeRate
                }
            }

            MarketType.PERPETUAL -> {
                val pInfo = selectedPerpetual
                val perpState = pInfo?.let {
                    TradeDataCache.getInstance().getPerpetualState(it.name)
                }
                // When no perpetual state is cached, neither text is touched, so whatever was
                // shown before stays.
                if (perpState != null && pInfo != null) {
                    // Convert the price from the perpetual's quote currency to the user's currency
                    _priceText.value = ExchangeRateUtils.calcAmountByRate(
                            perpState.last,
                            pInfo.money,
                            currencyUnit,
                        ).formatAsset()
                    _changeRateText.value = perpState.change?.format2f()
                }
            }

            else -> {
                _priceText.value = null
                _changeRateText.value = null
            }
        }
    }

    fun isUsdtCoin() = coinId == "USDT"

    /**
     * The loaded flag turns true even for a null map, so observers learn that loading ended
     * whatever it returned; nothing here sets it back to false.
     */
    fun setQuoteChanges(quoteChanges: Map<String, CoinPeriodQuoteChangeData>?) {
        coinPeriodQuoteChanges = quoteChanges
        _quoteChangesLoaded.value = true
    }

    fun setCoinId(value: String) {
        _coinIdData.value = value
    }

    /**
     * Only stores the value; updatePriceDisplay must run again for it to show.
     */
    fun setPriceUsd(value: String?) {
        priceUsd = value
    }

}
