/*
 * Holds market totals for one trading area. CoinTagQuotationData uses it as one direct perpetual
 * entry and in the spot and perpetual lists. USD totals stay strings.
 */
package com.quarenia.trade.model.coin

import com.google.gson.annotations.SerializedName

/**
 * The property changeRate is read from the top_gain_market_change_rate key, so it pairs with
 * topGainMarket.
 */
data class TradingAreaMarketInfo(
    @SerializedName("market_count")
    val marketCount: Int?,
    @SerializedName("total_circulation_usd")
    val totalCirculationUsd: String,
    @SerializedName("total_volume_usd")
    val totalVolumeUsd: String,
    @SerializedName("top_gain_market")
    val topGainMarket: String?,
    @SerializedName("top_gain_market_change_rate")
    val changeRate: String?,
    @SerializedName("trading_area")
    val tradingArea: String,
)
