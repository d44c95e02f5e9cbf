/*
 * Reply to a send that pairs the server id with the client id and the send time.
 */
package com.quarenia.trade.model.im

import com.google.gson.annotations.SerializedName

data class ImSendResponse(
  @SerializedName("server_msg_id")
  val serverMsgId: String,
  @SerializedName("client_msg_id")
  val clientMsgId: String,
  @SerializedName("send_time")
  val sendTime: Long
)
