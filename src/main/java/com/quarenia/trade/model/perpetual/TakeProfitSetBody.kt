/*
 * Same fields as the edit body minus tp_id; positionId serializes as position_id and amount
 * defaults to null.
 */
package com.quarenia.trade.model.perpetual

import com.google.gson.annotations.SerializedName

data class TakeProfitSetBody(
    var market: String,
    var price: String,
    @SerializedName("position_id")
    var positionId: String,
    var type: Int,
    var amount: String? = null,
)
