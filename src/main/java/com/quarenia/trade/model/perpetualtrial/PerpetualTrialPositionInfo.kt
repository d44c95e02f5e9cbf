/*
 * Summary of one trial position as Gson maps it. Leverage is an Int, while every price, amount and
 * value field stays a String and must be parsed before any arithmetic.
 */
package com.quarenia.trade.model.perpetualtrial

import com.google.gson.annotations.SerializedName

data class PerpetualTrialPositionInfo(
    val leverage: Int,
    @SerializedName("profit_real")
    val profitReal: String,
    val market: String,
    val side: String,
    @SerializedName("open_price")
    val openPrice: String,
    @SerializedName("max_amount")
    val maxAmount: String,
    @SerializedName("max_val")
    val maxVal: String,
    val amount: String,
    @SerializedName("liquidation_price")
    val liqPrice: String,
)
