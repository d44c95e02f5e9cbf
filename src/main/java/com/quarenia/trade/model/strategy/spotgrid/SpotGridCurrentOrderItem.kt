/*
 * Holds one spot grid order parsed from JSON by Gson, keeping price and amount as strings.
 */
package com.quarenia.trade.model.strategy.spotgrid

import com.google.gson.annotations.SerializedName

data class SpotGridCurrentOrderItem(
    @SerializedName("order_id") val orderId: Long,
    val price: String,
    val amount: String
)
