/*
 * Holds one market's best ask and bid, each price and amount kept as a string, with a numeric
 * time.
 */
package com.quarenia.trade.model.perpetual

import com.google.gson.annotations.SerializedName

data class PerpetualBBOData(
    @SerializedName("ask_amount") val askAmount: String,
    @SerializedName("ask_price") val askPrice: String,
    @SerializedName("bid_amount") val bidAmount: String,
    @SerializedName("bid_price") val bidPrice: String,
    @SerializedName("market") val market: String,
    @SerializedName("time") val time: Long,
)
