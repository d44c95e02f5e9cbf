/*
 * Request body for setting a stop order on a position in a market. Amount stays null unless given.
 */
package com.quarenia.trade.model.perpetual

import com.google.gson.annotations.SerializedName

data class StopLossSetBody(
    var market: String,
    var price: String,
    @SerializedName("position_id")
    var positionId: String,
    var type: Int,
    var amount: String? = null
)
