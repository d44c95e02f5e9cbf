/*
 * Binds an item's id to an id-taking click callback, giving a function with no arguments.
 */
package com.quarenia.trade.modules.p2p.orders.verify

import com.quarenia.trade.model.p2p.verify.OrderVerifyAdvItem

internal class VerifyItemClickAction(
    private val onItemClick: (String) -> Unit,
    private val item: OrderVerifyAdvItem
) : () -> Unit {
    override fun invoke() {
        onItemClick(item.id)
    }
}
