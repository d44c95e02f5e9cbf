/*
 * Gson-mapped user info holding show_vip as an Int.
 */
package com.quarenia.trade.model.comment

import com.google.gson.annotations.SerializedName

data class CommentUserInfo(
    @SerializedName("show_vip") val showVip: Int
)
