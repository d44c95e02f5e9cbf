/*
 * Holds a trade board entry as read from JSON through Gson: its gift asset and amount, start and
 * end timestamps, status, cover and an optional market list. The JSON key "markets" fills the
 * property market.
 */
package com.quarenia.trade.model.discovery

import com.google.gson.annotations.SerializedName

data class TradeBoard(
    val id: Long,
    val title: String,
    @SerializedName("gift_asset") val giftAsset: String,
    @SerializedName("gift_amount") val giftAmount: String,
    @SerializedName("started_at") val startedAt: Long,
    @SerializedName("ended_at") val endedAt: Long,
    val status: String,
    @SerializedName("cover_url") val coverUrl: String,
    @SerializedName("markets") val market: List<String>? = null,
    @SerializedName("trade_asset") val tradeAsset: String? = null,
    @SerializedName("type") val type: String? = null
) {
    /**
     * String values that the status and type fields can be checked against outside this class; the
     * class itself reads none of them.
     */
    companion object {
        const val STATUS_ONGOING = "ONGOING"
        const val STATUS_PENDING = "PENDING"
        const val STATUS_ENDED = "ENDED"

        const val TYPE_PERPETUAL_TRADE = "PERPETUAL_TRADE"
        const val TYPE_BROKER_PERPETUAL_TRADE = "BROKER_PERPETUAL_TRADE"

        const val TYPE_SPOT_TRADE = "SPOT_TRADE"
        const val TYPE_SPOT_NET_BUY = "SPOT_NET_BUY"

        const val TYPE_PERPETUAL_INCOME = "PERPETUAL_INCOME"
        const val TYPE_PERPETUAL_INCOME_RATE = "PERPETUAL_INCOME_RATE"
    }
}
