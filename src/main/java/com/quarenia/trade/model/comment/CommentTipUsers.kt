/*
 * Gson-mapped list of comment users, plus a user count read from user_count.
 */
package com.quarenia.trade.model.comment

import com.google.gson.annotations.SerializedName

data class CommentTipUsers(
    val items: List<CommentUser>,
    @SerializedName("user_count") val userCount: Int
)
