/*
 * Wraps one position mode string serialized as position_mode; the companion constants give the
 * one-way and hedge values.
 */
package com.quarenia.trade.model.perpetual

import com.google.gson.annotations.SerializedName

data class PerpetualAdjustPositionModeBody(
    @SerializedName("position_mode") val positionMode: String
) {
    companion object {
        const val POSITION_MODE_ONE_WAY = "one_way"
        const val POSITION_MODE_HEDGE = "hedge"
    }
}
