/*
 * Request body for editing an item; Gson skips null fields by default, so either field can be left
 * out.
 */
package com.quarenia.trade.model.p2p.verify

data class VerifyItemUpdateBody(
    val name: String? = null,
    val desc: String? = null
)
