/*
 * Gson-mapped unread comment count, read from the unread_count JSON key.
 */
package com.quarenia.trade.model.comment

import com.google.gson.annotations.SerializedName

data class CommentUnreadCount(
    @SerializedName("unread_count") val unreadCount: Int
)
