/*
 * String trade directions, each value matching its constant name.
 */
package com.quarenia.trade.model.p2p

object P2pChatSide {
    const val BUY = "BUY"
    const val SELL = "SELL"
}
