/*
 * Holds one chat message in its JSON form, with Gson mapping the snake_case keys onto properties.
 * Each message carries both serverMsgId and clientMsgId. Only groupId and readStatus have Kotlin
 * defaults.
 */
package com.quarenia.trade.model.im

import com.google.gson.annotations.SerializedName

data class ImMessage(
  val seq: Long,
  @SerializedName("send_id")
  val sendId: String,
  @SerializedName("recv_id")
  val recvId: String,
  @SerializedName("group_id")
  val groupId: String = "",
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
  @SerializedName("read_status")
  val readStatus: ImReadStatus? = null
)
