/*
 * Trade and copy limits parsed by Gson, with amounts and profit-share rates as string min/max
 * pairs and the allowed leverages as a list of integers.
 */
package com.quarenia.trade.model.copytrading

import com.google.gson.annotations.SerializedName

/**
 * The bounds arrive as strings, so range checks need parsing first; the leverages field is read
 * from the support_leverages key.
 */
data class CopyTradingConfigs(
    @SerializedName("min_trade_amount")
    val minTradeAmount: String,
    @SerializedName("max_trade_amount")
    val maxTradeAmount: String,
    @SerializedName("min_copy_amount")
    val minCopyAmount: String,
    @SerializedName("max_copy_amount")
    val maxCopyAmount: String,
    @SerializedName("min_profit_share_rate")
    val minProfitShareRate: String,
    @SerializedName("max_profit_share_rate")
    val maxProfitShareRate: String,
    // 支持的杠杆倍数
    @SerializedName("support_leverages")
    val leverages: List<Int>,
)
