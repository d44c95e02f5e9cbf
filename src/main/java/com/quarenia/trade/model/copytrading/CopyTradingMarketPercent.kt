/*
 * Gson maps a market's trade count and profit, both kept as strings.
 */
package com.quarenia.trade.model.copytrading

import com.google.gson.annotations.SerializedName

data class CopyTradingMarketPercent(
    val market: String,
    @SerializedName("trade_count")
    val tradeCount: String,
    @SerializedName("profit_amount")
    val profitAmount: String,
)
