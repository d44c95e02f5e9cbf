/*
 * Adapts a callback that takes an item id and a file reference into a one-argument function by
 * fixing the id of the held item.
 */
package com.quarenia.trade.modules.p2p.orders.verify

import com.quarenia.trade.model.p2p.order.VerificationFileRef
import com.quarenia.trade.model.p2p.verify.OrderVerifyAdvItem

internal class VerifyFileChosenCallback(
    private val onFileChosen: (String, VerificationFileRef) -> Unit,
    private val item: OrderVerifyAdvItem
) : (VerificationFileRef) -> Unit {
    override fun invoke(ref: VerificationFileRef) {
        onFileChosen(item.id, ref)
    }
}
