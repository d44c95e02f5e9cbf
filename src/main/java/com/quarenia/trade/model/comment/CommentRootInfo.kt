/*
 * Gson reads root_count and root_last_comment_time into count and lastCommentTime.
 */
package com.quarenia.trade.model.comment

import com.google.gson.annotations.SerializedName

data class CommentRootInfo(
    @SerializedName("root_count") val count: Int,
    @SerializedName("root_last_comment_time") val lastCommentTime: Long,
)
