package com.quarenia.trade.model.comment

import com.google.gson.annotations.SerializedName

// Comment or reply body
data class CommentReplyBody(
    val lang: String,
    val content: String,
    @SerializedName("at_users") val atUsers: List<CommentUser>,
    @SerializedName("parent_id") val parentId: Long,
)
