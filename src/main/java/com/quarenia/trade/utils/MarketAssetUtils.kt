/*
 * Reads the last index price and per-coin balances out of TradeDataCache and returns them as
 * decimal strings. Missing data yields "0", except in the frozen total, which yields null. Asset
 * maps are fetched with a key passed to getAssets and then indexed by coin name.
 */
package com.quarenia.trade.utils

import com.quarenia.trade.datamanager.TradeDataCache
import com.quarenia.uicommon.extension.add2
import com.quarenia.uicommon.extension.multiply3
import com.quarenia.uicommon.extension.roundDown
import com.quarenia.uicommon.extension.stripTrailingZeros

object MarketAssetUtils {
    @JvmStatic
    fun getLastPrice(marketName: String): String {
        // The index state is looked up by appending "USDT" to the name, so "BTC" is read as
        // "BTCUSDT".
        val indexState = TradeDataCache.getInstance().getIndexState("${marketName}USDT")
        return indexState?.last ?: "0"
    }

    @JvmStatic
    fun getAvailableBalance(marketName: String): String {
        val swap = TradeDataCache.getInstance().getAssets("20000")
        var amount = "0"
        if (!swap.isNullOrEmpty()) {
            swap[marketName]?.let {
                it.available?.let { available ->
                    amount = available
                }
            }
        }
        return amount
    }

    @JvmStatic
    fun getSpotAvailable(marketName: String): String {
        val spot = TradeDataCache.getInstance().getAssets("0")
        var available = "0"
        if (!spot.isNullOrEmpty()) {
            spot[marketName]?.let {
                it.available?.let { a ->
                    available = a
                }
            }
        }
        return available
    }

    @JvmStatic
    fun getTotalFrozenUsdt(): String? {
        // Null instead of "0" lets callers tell an unavailable total from a real zero.
        if (!UserSession.isDemoTradingEnabled()) return null
        val map = TradeDataCache.getInstance().getAssets("20000") ?: return null
        var total = "0"
        map.forEach { (coin, asset) ->
            val exchangeRate = ExchangeRateUtils.getExchangeRate(coin, UserSession.getCurrencyUnit())
            // Each coin's frozen amount is multiplied by its rate to the session currency unit and
            // added to a running string total.
            total = add2(total, multiply3(asset.frozen, exchangeRate))
        }
        // The sum is rounded down to 8 decimal places and its trailing zeros are stripped.
        return stripTrailingZeros(roundDown(total, 8))
    }
}
