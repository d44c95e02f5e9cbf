/*
 * Request body whose single Boolean goes under the JSON key view_comment_user_agreement.
 */
package com.quarenia.trade.model.comment

import com.google.gson.annotations.SerializedName

data class CommentViewUserAgreementBody(
    @SerializedName("view_comment_user_agreement")
    val viewCommentUserAgreement: Boolean
)
