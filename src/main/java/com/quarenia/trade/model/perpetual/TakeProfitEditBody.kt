/*
 * Gson request body whose positionId and tpId serialize as position_id and tp_id; amount defaults
 * to null.
 */
package com.quarenia.trade.model.perpetual

import com.google.gson.annotations.SerializedName

data class TakeProfitEditBody(
    var market: String,
    var price: String,
    @SerializedName("position_id")
    var positionId: String,
    var type: Int,
    var amount: String? = null,
    @SerializedName("tp_id")
    var tpId: Long,
)
