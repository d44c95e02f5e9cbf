/*
 * Gson-mapped activity entry holding a title, a subtitle from sub_title, and a URL.
 */
package com.quarenia.trade.model.comment

import com.google.gson.annotations.SerializedName

data class CommentActivity(
    val title: String,
    @SerializedName("sub_title")
    val subTitle: String,
    val url: String
)
