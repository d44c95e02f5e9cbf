/*
 * Carries the same fields as SegmentOrderBody plus a position side that defaults to "both" and an
 * optional reduceOnly flag, which is a var and so can be set after construction.
 */
package com.quarenia.trade.model.segment

import com.google.gson.annotations.SerializedName

data class SegmentOrderBodyV2(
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

    @SerializedName("position_side")
    val positionSide: String = "both",

    @SerializedName("reduce_only")
    var reduceOnly: Boolean? = null,

    @SerializedName("account_id")
    val accountId: Int? = null
)
