package com.quarenia.trade.model.perpetual

import com.google.gson.annotations.SerializedName

/**
 * Request body for leverage changes. leverage defaults to "0", so hedge requests can leave it out.
 */
data class PerpetualAdjustLeverageV2(
    val market: String,

    // 必填 0-one-way 或 2-B 仓 或 1-S 仓 或 3-双仓
    @SerializedName("position_type") val positionType: Int,

    // 单向：杠杆必传，双仓：非必传
    val leverage: String = "0",

    // 双仓：[S仓，B仓]，逐仓：['结算币杠杆倍数','非结算币杠杆倍数']
    val leverages: List<String>? = null,
)
