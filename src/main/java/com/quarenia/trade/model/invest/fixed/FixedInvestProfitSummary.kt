/*
 * Holds profit figures in USD as strings (total, expected and yesterday's), mapped from snake_case
 * JSON keys through Gson.
 */
package com.quarenia.trade.model.invest.fixed

import com.google.gson.annotations.SerializedName

data class FixedInvestProfitSummary(
    @SerializedName("total_profit_usd")
    val totalProfitUsd: String,
    @SerializedName("expected_profit_usd")
    val expectedProfitUsd: String,
    @SerializedName("yesterday_profit_usd")
    val yesterdayProfitUsd: String
)
