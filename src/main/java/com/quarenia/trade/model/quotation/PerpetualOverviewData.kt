/*
 * Parses summary figures for perpetual markets from JSON. Only the two change rates are declared
 * nullable, but Gson can still leave the non-null fields null when a key is missing.
 */
package com.quarenia.trade.model.quotation

import com.google.gson.annotations.SerializedName

data class PerpetualOverviewData(
    @SerializedName("market_count")
    val marketCount: Int,
    @SerializedName("one_day_usd")
    val oneDayUsd: String,
    @SerializedName("open_interest")
    val openInterest: String,
    @SerializedName("trade_amount")
    val tradeAmount: String,
    @SerializedName("open_interest_change_rate")
    val openInterestChangeRate: String?,
    @SerializedName("one_day_usd_change_rate")
    val oneDayUsdChangeRate: String?
)
