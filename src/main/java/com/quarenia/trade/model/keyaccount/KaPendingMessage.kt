package com.quarenia.trade.model.keyaccount

/**
 * A message sent locally but not yet confirmed by the server.
 */
data class KaPendingMessage(
    val clientMsgId: String,
    val groupId: String,
    val contentType: Int,
    val content: String,
    val previewText: String,
    val createTime: Long,
    val status: Int,
)
