/*
 * Holds one peer-to-peer advertisement as read from JSON by Gson, with each @SerializedName
 * mapping a snake_case key onto its camelCase property.
 */
package com.quarenia.trade.model.p2p.ad

import com.google.gson.annotations.SerializedName

/**
 * Price, limits and stock quantity are kept as strings, so any arithmetic must parse them first;
 * only the two limits, orderMode and verifyItems are declared nullable, and the last two default
 * to null when omitted from a constructor call.
 */
data class P2pAdDetail(
    val id: String,
    @SerializedName("adv_type")
    val adType: String,
    val base: String,
    val quote: String,
    val price: String,
    @SerializedName("stocks_mode")
    val stocksMode: String,
    @SerializedName("limit_unit")
    val limitUnit: String,
    @SerializedName("max_limit")
    val maxLimit: String?,
    @SerializedName("min_limit")
    val minLimit: String?,
    @SerializedName("pay_channel_ids")
    val payChannelIds: List<String>,
    @SerializedName("payment_timeliness")
    val paymentTimeliness: Int,
    @SerializedName("stocks_quantity")
    val stocksQuantity: String,
    @SerializedName("limitation_filter")
    val limitationFilter: List<Map<String, Any>>,
    @SerializedName("transaction_notes")
    val transactionNotes: String,
    @SerializedName("say_hi_msg")
    val sayHiMsg: String,
    val status: String,
    @SerializedName("order_mode")
    val orderMode: String? = null,
    @SerializedName("verify_items")
    val verifyItems: List<AdvertisementVerifyItem>? = null
)
