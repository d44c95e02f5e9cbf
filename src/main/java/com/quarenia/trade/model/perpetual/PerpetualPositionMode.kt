/*
 * Gson model carrying one integer position mode, read from the "position_mode" key.
 */
package com.quarenia.trade.model.perpetual

import com.google.gson.annotations.SerializedName

data class PerpetualPositionMode(
    @SerializedName("position_mode")
    val positionMode: Int
)
