/*
 * Holds one ad's settings as an immutable object for Gson. SerializedName supplies each snake_case
 * JSON key, and base, quote, price and status use their property names as keys.
 */
package com.quarenia.trade.model.p2p.ad

import com.google.gson.annotations.SerializedName

/**
 * Price, quantity and limits are Strings, so Gson writes them as JSON strings with their text kept
 * exactly as given. Only stocksMode, orderMode and verifyItems may be omitted, defaulting to null.
 * Each filter or verify item is an open key-value map.
 */
data class P2pAdEditBody(
    @SerializedName("adv_type") val advType: String,
    val base: String,
    val quote: String,
    val price: String,
    @SerializedName("stocks_mode") val stocksMode: String? = null,
    @SerializedName("stocks_quantity") val stocksQuantity: String,
    @SerializedName("is_manually_limit") val isManuallyLimit: Boolean,
    @SerializedName("limit_unit") val limitUnit: String,
    @SerializedName("min_limit") val minLimit: String,
    @SerializedName("max_limit") val maxLimit: String,
    @SerializedName("pay_channel_ids") val payChannelIds: List<String>,
    @SerializedName("limitation_filter") val limitationFilter: List<Map<String, Any>>,
    @SerializedName("payment_timeliness") val paymentTimeliness: String,
    @SerializedName("transaction_notes") val transactionNotes: String,
    @SerializedName("say_hi_msg") val sayHiMsg: String,
    val status: String,
    @SerializedName("order_mode") val orderMode: String? = null,
    @SerializedName("verify_items") val verifyItems: List<Map<String, Any>>? = null,
)
