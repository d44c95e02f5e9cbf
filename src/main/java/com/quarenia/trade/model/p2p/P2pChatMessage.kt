/*
 * One chat message as Gson maps it from snake_case JSON keys: sequence number, sender and receiver
 * ids, numeric content type with content, two timestamps, and server and client message ids.
 */
package com.quarenia.trade.model.p2p

import com.google.gson.annotations.SerializedName

data class P2pChatMessage(
    val seq: Long,
    @SerializedName("send_id")
    val sendId: String,
    @SerializedName("recv_id")
    val recvId: String,
    @SerializedName("content_type")
    val contentType: Int,
    val content: String,
    @SerializedName("send_time")
    val sendTime: Long,
    @SerializedName("create_time")
    val createTime: Long,
    @SerializedName("server_msg_id")
    val serverMsgId: String,
    @SerializedName("client_msg_id")
    val clientMsgId: String,
)
