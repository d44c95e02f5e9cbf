/*
 * Gson-mapped list of comment tip records, with its count, amount string and user count.
 */
package com.quarenia.trade.model.comment

import com.google.gson.annotations.SerializedName

data class CommentTipRecordList(
    val items: List<CommentTipRecord>,
    val count: Int,
    val amount: String,
    @SerializedName("user_count") val userCount: Int
)
