/*
 * Carries two advertisement counts that Gson reads from offline_count and online_count.
 */
package com.quarenia.trade.model.p2p.merchant

import com.google.gson.annotations.SerializedName

data class P2pAdvertisingInfo(
    @SerializedName("offline_count")
    val offlineCount: Int,
    @SerializedName("online_count")
    val onlineCount: Int
)
