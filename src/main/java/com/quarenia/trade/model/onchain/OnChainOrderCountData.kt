/*
 * Gson model holding three integer pending order counts: limit orders, market orders, and a
 * separate pendingOrderCount field.
 */
package com.quarenia.trade.model.onchain

import com.google.gson.annotations.SerializedName

data class OnChainOrderCountData(
    @SerializedName("limit_order_pending_count")
    var limitOrderPendingCount: Int,
    @SerializedName("market_order_pending_count")
    var marketOrderPendingCount: Int,
    @SerializedName("pending_order_count")
    var pendingOrderCount: Int,
)
