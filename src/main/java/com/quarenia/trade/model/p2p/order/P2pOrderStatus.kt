/*
 * Gson model pairing an order_id with its status and a nullable complaint_status.
 */
package com.quarenia.trade.model.p2p.order

import com.google.gson.annotations.SerializedName

data class P2pOrderStatus(
    @SerializedName("order_id") val orderId: String,
    val status: String,
    @SerializedName("complaint_status") val complaintStatue: String?
)
