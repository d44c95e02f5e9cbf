/*
 * Gson model of the figures returned when terminating a grid strategy is previewed: grid profit,
 * funding and trade fees, and estimated close profit, close fee, total profit and return amount.
 * Every value is a required string taken from its snake_case JSON key.
 */
package com.quarenia.trade.model.perpetual.strategy

import com.google.gson.annotations.SerializedName

data class StrategyTerminatePreviewInfo(
    @SerializedName("grid_profit")
    val gridProfit: String,
    @SerializedName("funding_fee")
    val fundingFee: String,
    @SerializedName("trade_fee")
    val tradeFee: String,
    @SerializedName("estimated_close_profit")
    val estimatedCloseProfit: String,
    @SerializedName("estimated_close_fee")
    val estimatedCloseFee: String,
    @SerializedName("estimated_total_profit")
    val estimatedTotalProfit: String,
    @SerializedName("estimated_return_amount")
    val estimatedReturnAmount: String
)
