/*
 * Request body for a segment order; Gson maps fields to the snake_case names given in
 * SerializedName, and accountId defaults to null.
 */
package com.quarenia.trade.model.segment

import com.google.gson.annotations.SerializedName

data class SegmentOrderBody(
    @SerializedName("min_price")
    val minPrice: String,

    @SerializedName("max_price")
    val maxPrice: String,

    @SerializedName("total_segment")
    val totalSegment: String,

    @SerializedName("total_amount")
    val totalAmount: String,

    val market: String,

    val mode: String,

    val side: String,

    @SerializedName("account_id")
    val accountId: Int? = null
)
