/*
 * Pairs a title string with the verification file references listed under it.
 */
package com.quarenia.trade.modules.p2p.orders.verify

import com.quarenia.trade.model.p2p.order.VerificationFileRef

private data class ReviewGroup(
    val title: String,
    val files: List<VerificationFileRef>,
)
