/*
 * Builds the JSON body for sending a message, filling in the creation time and a client message id
 * when the caller leaves them out. The id hashes the formatted time, the sender and a fresh random
 * number, so two bodies built with the same inputs almost surely get different ids.
 */
package com.quarenia.trade.model.im

import com.quarenia.trade.utils.TimeUtils
import com.google.gson.annotations.SerializedName

import java.security.MessageDigest
import java.security.SecureRandom

/**
 * The default for clientMsgId reads createTime, so it must stay declared after createTime.
 */
data class ImSendBody(
  @SerializedName("send_id")
  val sendId: String,
  @SerializedName("recv_id")
  val recvId: String = "",
  @SerializedName("group_id")
  val groupId: String = "",
  @SerializedName("content_type")
  val contentType: Int,
  val content: String,
  @SerializedName("create_time")
  val createTime: Long = System.currentTimeMillis(),
  @SerializedName("client_msg_id")
  val clientMsgId: String = generateClientMsgId(sendId, createTime)
) {
  companion object {
    /**
     * client_msg_id: lowercase hex of SHA256(collision_string).
     * collision_string = formatted create time + "-" + send_id + "-" + absolute value of a random int.
     */
    fun generateClientMsgId(sendId: String, createTime: Long): String {
      val sendTimeStr = TimeUtils.formatSeconds(createTime, "yyyy-MM-dd HH:mm:ss")
      val rand = SecureRandom().nextInt().let { if (it < 0) -it else it }
      val collisionString = "$sendTimeStr-$sendId-$rand"
      val digest = MessageDigest.getInstance("SHA-256").digest(collisionString.toByteArray(Charsets.UTF_8))
      // Each of the 32 digest bytes becomes two hex digits, giving a 64-character id.
      return digest.joinToString("") { "%02x".format(it) }
    }
  }
}
