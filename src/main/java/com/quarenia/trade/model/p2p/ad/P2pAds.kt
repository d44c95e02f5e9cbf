/*
 * Holds P2P ads split into nullable buy and sell lists, which Gson fills from JSON; SerializedName
 * maps the snake_case keys onto the camelCase fields.
 */
package com.quarenia.trade.model.p2p.ad

import com.google.gson.annotations.SerializedName

data class P2pAds(
    val buy: List<P2pAdItem>?,
    val sell: List<P2pAdItem>?
) {
    /**
     * Price, quantity and limits stay as strings, and either limit may be null.
     */
    data class P2pAdItem(
        val id: String,
        @SerializedName("adv_number")
        val adNumber: String,
        @SerializedName("adv_type")
        val adType: String,
        val base: String,
        val quote: String,
        val price: String,
        @SerializedName("stocks_quantity")
        val stocksQuantity: String,
        @SerializedName("max_limit")
        val maxLimit: String?,
        @SerializedName("min_limit")
        val minLimit: String?,
        val status: String,
        @SerializedName("updated_at")
        val updateTime: String,
        @SerializedName("pay_channel_ids")
        val payChannelIds: List<String>,
        @SerializedName("order_mode")
        val orderMode: String? = null
    )
}
