/*
 * Gson body carrying only the tip notice flag for comment messages.
 */
package com.quarenia.trade.model.comment

import com.google.gson.annotations.SerializedName

data class CommentInteractiveTipNoticeBody(@SerializedName("app_comment_message_tip_notice") val appCommentMessageTipNotice: Boolean)
