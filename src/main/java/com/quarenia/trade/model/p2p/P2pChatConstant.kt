/*
 * Integer codes for chat content types, numbered consecutively from 1001.
 */
package com.quarenia.trade.model.p2p

object P2pChatConstant {
    const val CONTENT_TYPE_TEXT_INFO = 1001
    const val CONTENT_TYPE_ORDER_CARD_INFO = 1002
    const val CONTENT_TYPE_MERCHANT_REMARK = 1003
}
