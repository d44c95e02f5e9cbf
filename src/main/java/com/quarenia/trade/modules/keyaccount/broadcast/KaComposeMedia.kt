package com.quarenia.trade.modules.keyaccount.broadcast

/**
 * 待发送的本地媒体。
 *
 * @param localUri 本地 uri 字符串
 * @param contentType 媒体类别
 */
data class KaComposeMedia(
    val localUri: String,
    val contentType: Int,
    val width: Int,
    val height: Int,
    val content: String? = null,
)
