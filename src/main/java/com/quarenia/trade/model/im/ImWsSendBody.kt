/*
 * Outgoing request envelope: numeric id, method name and params of any type P.
 */
package com.quarenia.trade.model.im

data class ImWsSendBody<P>(
    val id: Int,
    val method: String,
    val params: P
)
