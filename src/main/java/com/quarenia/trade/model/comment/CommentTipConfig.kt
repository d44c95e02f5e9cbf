/*
 * Tip amount choices, read by Gson from tip_amount_options as integers.
 */
package com.quarenia.trade.model.comment

import com.google.gson.annotations.SerializedName

data class CommentTipConfig(
    @SerializedName("tip_amount_options") val tipAmountOptions: List<Int>,
)
