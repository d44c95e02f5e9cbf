/*
 * Gson body naming a market and position; positionId serializes as position_id.
 */
package com.quarenia.trade.model.perpetual

import com.google.gson.annotations.SerializedName

data class TakeProfitUndoBody(
    var market: String,
    @SerializedName("position_id")
    var positionId: String
)
