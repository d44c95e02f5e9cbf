/*
 * Serializable Gson record of one profit-loss entry on a position, with its price and amount kept
 * as strings and its time as a Double.
 */
package com.quarenia.trade.model.perpetual

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class PerpetualPositionProfitLoss(
    val id: Long,
    val time: Double,
    val type: Int,
    val price: String,
    val amount: String,
    @SerializedName("price_type")
    val priceType: Int,
) : Serializable
