/*
 * Gson body carrying only the reply notice flag for comment messages.
 */
package com.quarenia.trade.model.comment

import com.google.gson.annotations.SerializedName

data class CommentInteractiveReplyNoticeBody(@SerializedName("app_comment_message_reply_notice") val appCommentMessageReplyNotice: Boolean)
