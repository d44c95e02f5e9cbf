/*
 * Request body with the same fields as NormalOrderModifyBody plus a required stop price sent as
 * stop_price and an optional stop_type string, all serialized by Gson.
 */
package com.quarenia.trade.model.modifyorder

import com.quarenia.trade.model.perpetual.PerpetualTpSlData
import com.google.gson.annotations.SerializedName

data class PlanOrderModifyBody(
    @SerializedName("order_id")
    val orderId: String,
    val amount: String,
    val market: String,
    val price: String,
    @SerializedName("stop_price")
    val stopPrice: String,
    @SerializedName("stop_loss_take_profit")
    val stopLossTakeProfit: PerpetualTpSlData? = null,
    @SerializedName("stop_type")
    val stopType: String? = null,
)
