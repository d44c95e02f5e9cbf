/*
 * Gson model of one IM conversation with its unread count, optional latest message and pinned
 * flag.
 */
package com.quarenia.trade.model.im

import com.google.gson.annotations.SerializedName

data class ImConversationItem(
    @SerializedName("convo_id")
    val convoId: String,

    @SerializedName("unread_cnt")
    val unreadCnt: Int,

    @SerializedName("latest_msg")
    val latestMsg: ImMessage?,

    @SerializedName("is_pinned")
    val isPinned: Boolean
) {
    /**
     * An id like "sg_42" gives "42"; any other id gives an empty string.
     */
    val groupId: String
        get() = if (convoId.startsWith("sg_")) convoId.substring(3) else ""
}
