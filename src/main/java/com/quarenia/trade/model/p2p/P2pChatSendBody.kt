/*
 * Holds the Gson-serialized body of a peer-to-peer chat message, with sender, receiver, content
 * type, content and a creation time that defaults to the current epoch milliseconds, plus a client
 * message id generated from the sender and that time.
 */
package com.quarenia.trade.model.p2p

import com.google.gson.annotations.SerializedName
import java.security.MessageDigest
import java.security.SecureRandom
import kotlin.collections.joinToString
import kotlin.math.abs
import kotlin.text.Charsets
import com.quarenia.trade.utils.DateUtils

/**
 * Defaults are evaluated in order, so the generated clientMsgId uses the createTime actually in
 * effect; passing clientMsgId explicitly skips generation.
 */
data class P2pChatSendBody(

    @SerializedName("send_id")
    val sendId: String,

    @SerializedName("recv_id")
    val recvId: String,

    @SerializedName("content_type")
    val contentType: Int,

    val content: String,

    @SerializedName("create_time")
    val createTime: Long = System.currentTimeMillis(),

    @SerializedName("client_msg_id")
    val clientMsgId: String = generateClientMsgId(sendId, createTime)
) {
    companion object {
        // Hex-encoded SHA-256 of the formatted time, the sender id and a random number
        fun generateClientMsgId(sendId: String, time: Long): String {
            // The random part makes repeated calls with the same sender and time give different
            // ids; each of the 32 digest bytes becomes two lowercase hex digits, so the id is 64
            // characters.
            return MessageDigest.getInstance("SHA-256")
                .digest((DateUtils.c(time, "yyyy-MM-dd HH:mm:ss") + "-" + sendId + "-" + abs(SecureRandom().nextInt()))
                    .toByteArray(Charsets.UTF_8))
                .joinToString("", transform = { "%02x".format(it) })
        }
    }
}
