/*
 * Gson request that ties an order id and a type to business data wrapping the event name.
 */
package com.quarenia.trade.model.quickbuy.order

import com.google.gson.annotations.SerializedName

data class DirectFiatWidgetEventRequest(
    @SerializedName("order_id")
    val orderId: String,
    @SerializedName("business_data")
    val businessData: DirectFiatWidgetEventBusinessData,
    @SerializedName("type")
    val type: String
)
