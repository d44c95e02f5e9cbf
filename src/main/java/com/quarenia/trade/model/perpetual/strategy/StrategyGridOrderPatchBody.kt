/*
 * Request body with an optional take-profit, stop-loss and trigger price, each a string under a
 * snake_case JSON key and null unless given.
 */
package com.quarenia.trade.model.perpetual.strategy

import com.google.gson.annotations.SerializedName

data class StrategyGridOrderPatchBody(
    @SerializedName("take_profit_price")
    val takeProfitPrice: String? = null,
    @SerializedName("stop_loss_price")
    val stopLossPrice: String? = null,
    @SerializedName("trigger_price")
    val triggerPrice: String? = null
)
