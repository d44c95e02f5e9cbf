/*
 * Gson model for a position's flat-all figures: its start and closed amounts and order price, all
 * kept as strings.
 */
package com.quarenia.trade.model.perpetual

import com.google.gson.annotations.SerializedName

data class PerpetualPositionFlatAllInfo(
    @SerializedName("start_amount")
    val startAmount: String,
    @SerializedName("closed_amount")
    val closedAmount: String,
    @SerializedName("order_price")
    val orderPrice: String
)
