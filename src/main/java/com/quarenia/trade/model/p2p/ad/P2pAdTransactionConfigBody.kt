/*
 * Carries payment channel ids, limitation filter strings and payment timeliness, which Gson writes
 * under snake_case keys.
 */
package com.quarenia.trade.model.p2p.ad

import com.google.gson.annotations.SerializedName

data class P2pAdTransactionConfigBody(
    @SerializedName("pay_channel_ids")
    val payChannelIds: List<String>,
    @SerializedName("limitation_filter")
    val limitationFilter: List<String>,
    @SerializedName("payment_timeliness")
    val paymentTimeliness: String
)
