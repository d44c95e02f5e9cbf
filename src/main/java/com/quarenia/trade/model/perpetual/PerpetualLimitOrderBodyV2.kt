/*
 * Request body for a perpetual limit order; Gson serializes the multi-word fields under snake_case
 * keys.
 */
package com.quarenia.trade.model.perpetual

import com.google.gson.annotations.SerializedName

/**
 * positionSide defaults to "both"; stopLossTakeProfit, reduceOnly and type default to null, and
 * reduceOnly and type are var, so they can be set after construction.
 */
data class PerpetualLimitOrderBodyV2(
    val market: String,
    val side: String?,
    val price: String,
    val amount: String?,

    @SerializedName("effect_type")
    val effectType: Int,

    @SerializedName("position_side")
    val positionSide: String = "both",

    @SerializedName("stop_loss_take_profit")
    val stopLossTakeProfit: PerpetualTpSlData? = null,

    @SerializedName("reduce_only")
    var reduceOnly: Boolean? = null,

    var type: String? = null
)
