/*
 * Carries a market and its position side code, serialized as position_type.
 */
package com.quarenia.trade.model.perpetual

import com.google.gson.annotations.SerializedName

data class PerpetualAdjustMarketPositionType(
    val market: String,

    // 仓位方向 1-S仓 2-B仓
    @SerializedName("position_type") val positionType: Int
)
