/*
 * A Gson request body that sends an order's market, side, price and amount together with its
 * trigger (stopType, stopPrice), optional take-profit/stop-loss data and a reduce-only flag.
 */
package com.quarenia.trade.model.perpetual

import com.google.gson.annotations.SerializedName

/**
 * positionSide defaults to "both", and reduceOnly and type are vars, so they can be set after
 * construction.
 */
data class PerpetualPlanLimitOrderBodyV2(
    val market: String,
    val side: String?,
    val price: String,
    val amount: String?,
    @SerializedName("effect_type")
    val effectType: Int? = null,
    @SerializedName("stop_type")
    val stopType: Int,
    @SerializedName("stop_price")
    val stopPrice: String,
    @SerializedName("position_side")
    val positionSide: String = "both",
    @SerializedName("stop_loss_take_profit")
    val stopLossTakeProfit: PerpetualTpSlData? = null,
    @SerializedName("reduce_only")
    var reduceOnly: Boolean? = null,
    var type:String?=null,

)
