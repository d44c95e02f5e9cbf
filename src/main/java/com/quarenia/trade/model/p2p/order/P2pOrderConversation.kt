/*
 * Holds one page of conversation summaries parsed by Gson. Each item carries its unread count and
 * its latest message, and a pagination block sits beside the list. Snake_case JSON keys map to
 * camelCase properties through @SerializedName, and properties without the annotation use their
 * own names as keys.
 */
package com.quarenia.trade.model.p2p.order

import com.google.gson.annotations.SerializedName

data class P2pOrderConversation(
    val items: List<Item>,
    val pagination: Pagination,
) {
    /**
     * One conversation entry, keyed by convo_id, with its unread_cnt and its latest_msg object.
     */
    data class Item(
        @SerializedName("convo_id")
        val convoId: String,
        @SerializedName("unread_cnt")
        val unreadCnt: Int,
        @SerializedName("latest_msg")
        val latestMsg: LatestMsg,
    )

    /**
     * Paging state sent alongside items, with a total count and a has_next flag.
     */
    data class Pagination(
        val total: Int,
        @SerializedName("has_next")
        val hasNext: Boolean,
    )

    /**
     * The message repeats convo_id, which lets it be matched to its enclosing Item. Times arrive
     * as Long, while seq and the ids are strings.
     */
    data class LatestMsg(
        @SerializedName("convo_id")
        val convoId: String,
        @SerializedName("client_msg_id")
        val clientMsgId: String,
        val content: String,
        @SerializedName("content_type")
        val contentType: Int,
        @SerializedName("recv_id")
        val recvId: String,
        @SerializedName("send_id")
        val sendId: String,
        val seq: String,
        @SerializedName("conversation_type")
        val conversationType: String,
        @SerializedName("create_time")
        val createTime: Long,
        @SerializedName("send_time")
        val sendTime: Long,
        @SerializedName("sender_platform")
        val senderPlatform: String,
        @SerializedName("server_msg_id")
        val serverMsgId: String,
        val options: Options,
    )

    /**
     * Read from the nested options object, which carries only the mark_read flag.
     */
    data class Options(
        @SerializedName("mark_read")
        val markRead: Boolean,
    )
}
