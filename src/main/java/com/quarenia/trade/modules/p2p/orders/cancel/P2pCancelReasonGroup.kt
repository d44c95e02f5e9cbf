/*
 * A titled group of cancel reasons displayed together.
 */
package com.quarenia.trade.modules.p2p.orders.cancel

data class P2pCancelReasonGroup(
    val titleRes: Int,
    val reasons: List<P2pCancelReason>
)
