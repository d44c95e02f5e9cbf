/*
 * Gson request body holding a list of order IDs, serialized as order_ids.
 */
package com.quarenia.trade.model.p2p.order

import com.google.gson.annotations.SerializedName

data class P2pOrderStatusBody(
    @SerializedName("order_ids") val orderIds: List<String>
)
