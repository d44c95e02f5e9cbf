/*
 * Request body for editing a stop order on a position. Amount is optional, and tpId serializes
 * under "sl_id".
 */
package com.quarenia.trade.model.perpetual

import com.google.gson.annotations.SerializedName

data class StopLossEditBody(
    var market: String,
    var price: String,
    @SerializedName("position_id")
    var positionId: String,
    var type: Int,
    var amount: String? = null,
    @SerializedName("sl_id")
    var tpId: Long
)
