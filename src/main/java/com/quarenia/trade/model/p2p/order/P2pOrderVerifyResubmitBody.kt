/*
 * Request body holding a list of OrderVerifyItemRequest entries in items.
 */
package com.quarenia.trade.model.p2p.order

data class P2pOrderVerifyResubmitBody(
    val items: List<OrderVerifyItemRequest>,
)
