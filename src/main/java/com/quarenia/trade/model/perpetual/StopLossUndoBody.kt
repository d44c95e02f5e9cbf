/*
 * Request body naming a position by its market and "position_id".
 */
package com.quarenia.trade.model.perpetual

import com.google.gson.annotations.SerializedName

data class StopLossUndoBody(
    var market: String,
    @SerializedName("position_id")
    var positionId: String
)
