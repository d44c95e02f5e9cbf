/*
 * Gson model pairing pending and historical order counts read from snake_case JSON keys.
 */
package com.quarenia.trade.model.p2p.merchant

import com.google.gson.annotations.SerializedName

data class P2pOrderInfo(
    // 待处理订单数
    @SerializedName("pending_count")
    val pendingCount: Int,

    @SerializedName("historical_count")
    val historicalCount: Int
)
