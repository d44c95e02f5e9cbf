/*
 * Groups an ad's info with optional trade and content configs; advId serializes as adv_id.
 */
package com.quarenia.trade.model.p2p.ad

import com.google.gson.annotations.SerializedName

data class P2pAdCheckBody(
    val info: P2pAdInfoBody,
    val trade: P2pAdTransactionConfigBody?,
    val content: P2pAdContentConfigBody?,
    @SerializedName("adv_id") val advId: String?
)
