/*
 * Request body, serialized by Gson with snake_case keys where annotated, carrying an order id,
 * amount, market and price plus optional stop-loss/take-profit data.
 */
package com.quarenia.trade.model.modifyorder

import com.quarenia.trade.model.perpetual.PerpetualTpSlData
import com.google.gson.annotations.SerializedName

data class NormalOrderModifyBody(
    @SerializedName("order_id")
    val orderId: String,
    val amount: String,
    val market: String,
    val price: String,
    @SerializedName("stop_loss_take_profit")
    val stopLossTakeProfit: PerpetualTpSlData? = null,
)
