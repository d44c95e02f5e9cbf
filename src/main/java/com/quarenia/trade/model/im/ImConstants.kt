/*
 * Shared IM constants: numeric message content type codes, sort order strings for queries and
 * string app type identifiers.
 */
package com.quarenia.trade.model.im

object ImConstants {
    // 内容类型：1 纯文本，2 图片，3 视频，4 带按钮的消息文本，5：markdown文本
    const val CONTENT_TYPE_TEXT = 1
    const val CONTENT_TYPE_IMAGE = 2
    const val CONTENT_TYPE_VIDEO = 3
    const val CONTENT_TYPE_LINK_BUTTON = 4
    const val CONTENT_TYPE_MARKDOWN = 5
    /**
     * Type 6 marks streamed content, beyond the five types listed above.
     */
    const val CONTENT_TYPE_STREAM = 6


    // order:ASC||DESC
    const val ORDER_ASC = "ASC"
    const val ORDER_DESC = "DESC"

    const val APP_TYPE_KEY_ACCOUNT = "key_account"
    const val APP_TYPE_ZENDESK = "zendesk"
    const val APP_TYPE_ZENDESK_ANONYMOUS = "zendesk_anonymous"
    const val APP_TYPE_P2P = "p2p"
}
