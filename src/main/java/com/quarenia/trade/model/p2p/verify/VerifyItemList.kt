/*
 * Wraps a list of VerifyItem objects under a JSON field named items.
 */
package com.quarenia.trade.model.p2p.verify

data class VerifyItemList(
    val items: List<VerifyItem>
)
