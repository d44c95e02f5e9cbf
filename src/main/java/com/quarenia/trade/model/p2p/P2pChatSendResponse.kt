/*
 * Gson fills these fields from a chat send reply: the server and client message ids and the send
 * time.
 */
package com.quarenia.trade.model.p2p

import com.google.gson.annotations.SerializedName

data class P2pChatSendResponse(
    @SerializedName("server_msg_id")
    val serverMsgId: String,
    @SerializedName("client_msg_id")
    val clientMsgId: String,
    @SerializedName("send_time")
    val sendTime: Long,
)
