/*
 * Gson body carrying only the up notice flag for comment messages.
 */
package com.quarenia.trade.model.comment

import com.google.gson.annotations.SerializedName

data class CommentInteractiveUpNoticeBody(@SerializedName("app_comment_message_up_notice") val appCommentMessageUpNotice: Boolean)
