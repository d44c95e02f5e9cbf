/*
 * Gson body carrying only the at notice flag for comment messages.
 */
package com.quarenia.trade.model.comment

import com.google.gson.annotations.SerializedName

data class CommentInteractiveAtNoticeBody(@SerializedName("app_comment_message_at_notice") val appCommentMessageAtNotice: Boolean)
