/*
 * Outgoing body with a required id, a method name and params of generic type P.
 */
package com.quarenia.trade.model.p2p

data class P2pChatWsSendBody<P : Any?>(val id: Int, val method: String, val params: P)
