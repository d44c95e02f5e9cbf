/*
 * Loosely typed reply with a nullable id, a method name and an untyped, nullable payload.
 */
package com.quarenia.trade.model.p2p

data class P2pChatWsResponse(val id: Int?, val method: String, val data: Any?)
