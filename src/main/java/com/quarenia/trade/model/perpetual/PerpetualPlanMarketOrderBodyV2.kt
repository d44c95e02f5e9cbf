/*
 * Request body for a perpetual plan market order that fires at a stop price; Gson maps its
 * camelCase properties to the snake_case JSON keys named in @SerializedName.
 */
package com.quarenia.trade.model.perpetual

import com.google.gson.annotations.SerializedName

/**
 * Only market, stopType and stopPrice are required; positionSide defaults to "both", and the
 * remaining optional values stay null unless given.
 */
data class PerpetualPlanMarketOrderBodyV2(
    val market: String,
    val side: String?,
    val amount: String?,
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
    var type: String? = null
) {
}
