/*
 * Request body for a perpetual market order, with field names mapped to snake_case JSON keys by
 * Gson.
 */
package com.quarenia.trade.model.perpetual

import com.google.gson.annotations.SerializedName

/**
 * positionSide defaults to "both" and the optional fields default to null, while reduceOnly and
 * type are var so callers can set them after construction.
 */
data class PerpetualMarketOrderBodyV2(
    val market: String,
    val side: String?,
    val amount: String?,

    @SerializedName("position_side")
    val positionSide: String = "both",

    @SerializedName("stop_loss_take_profit")
    val stopLossTakeProfit: PerpetualTpSlData? = null,

    @SerializedName("reduce_only")
    var reduceOnly: Boolean? = null,

    // 订单类型
    var type: String? = null,
)
