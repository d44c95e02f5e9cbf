/*
 * Sets all four comment message notice flags (up, reply, at and tip) together in one
 * Gson-serialized body.
 */
package com.quarenia.trade.model.comment

import com.google.gson.annotations.SerializedName

/**
 * Each JSON key matches the one used by the single-flag body class of the same kind.
 */
data class CommentInteractiveAllNoticeBody(@SerializedName("app_comment_message_up_notice") val appCommentMessageUpNotice: Boolean,
                                           @SerializedName("app_comment_message_reply_notice") val appCommentMessageReplyNotice: Boolean,
                                           @SerializedName("app_comment_message_at_notice") val appCommentMessageAtNotice: Boolean,
                                           @SerializedName("app_comment_message_tip_notice") val appCommentMessageTipNotice: Boolean)
