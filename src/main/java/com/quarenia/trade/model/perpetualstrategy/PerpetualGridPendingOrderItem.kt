/*
 * Gson-mapped pending grid order whose id, price and amount are non-null.
 */
package com.quarenia.trade.model.perpetualstrategy

import com.google.gson.annotations.SerializedName

data class PerpetualGridPendingOrderItem(
    @SerializedName("order_id")
    val orderId: Long,
    val price: String,
    val amount: String,
)
