/*
 * Request body whose single Boolean goes under the JSON key view_comment_user_tos.
 */
package com.quarenia.trade.model.comment

import com.google.gson.annotations.SerializedName

data class CommentUserTosBody(
    @SerializedName("view_comment_user_tos")
    val viewCommentUserTos: Boolean
)
