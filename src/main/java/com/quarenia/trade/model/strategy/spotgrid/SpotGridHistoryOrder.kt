/*
 * Gson model of one matched history record, holding a sequence number, a match time, a profit
 * amount and that record's list of orders.
 */
package com.quarenia.trade.model.strategy.spotgrid

import com.google.gson.annotations.SerializedName

data class SpotGridHistoryOrder(
    val seq: Long,
    @SerializedName("match_time") val matchTime: Long,
    @SerializedName("profit_amount") val profitAmount: String,
    val orders: List<SpotGridHistoryOrderItem>,
)
