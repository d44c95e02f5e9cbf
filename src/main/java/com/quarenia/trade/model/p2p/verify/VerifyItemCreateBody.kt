/*
 * Request body that carries the name and description for a new item.
 */
package com.quarenia.trade.model.p2p.verify

data class VerifyItemCreateBody(
    val name: String,
    val desc: String
)
