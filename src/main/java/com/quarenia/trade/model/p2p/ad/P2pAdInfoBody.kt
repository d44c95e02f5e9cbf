/*
 * Holds an ad's trading terms for Gson. SerializedName sets the snake_case JSON keys, and
 * unannotated properties use their own names.
 */
package com.quarenia.trade.model.p2p.ad

import com.google.gson.annotations.SerializedName

/**
 * Limits and amounts stay Strings to keep their exact text. stocksMode, orderMode and verifyItems
 * are optional arguments defaulting to null; every other argument is required.
 */
data class P2pAdInfoBody(
    @SerializedName("adv_type") val advType: String,
    val base: String,
    val quote: String,
    val price: String,
    @SerializedName("stocks_mode") val stocksMode: String? = null,
    @SerializedName(value = "stocks_quantity") val stocksQuantity: String,
    @SerializedName(value = "is_manually_limit") val isManuallyLimit: Boolean,
    @SerializedName(value = "limit_unit") val limitUnit: String,
    @SerializedName(value = "min_limit") val minLimit: String,
    @SerializedName(value = "max_limit") val maxLimit: String,
    @SerializedName(value = "order_mode") val orderMode: String? = null,
    @SerializedName("verify_items") val verifyItems: List<Map<String, Any>>? = null,
)
