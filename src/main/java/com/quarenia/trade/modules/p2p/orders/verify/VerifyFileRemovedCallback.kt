/*
 * Turns the screen's remove callback into a function of one file reference by always supplying the
 * held item's id as the first argument.
 */
package com.quarenia.trade.modules.p2p.orders.verify

import com.quarenia.trade.model.p2p.order.VerificationFileRef
import com.quarenia.trade.model.p2p.verify.OrderVerifyAdvItem

internal class VerifyFileRemovedCallback(
    private val onFileRemoved: (String, VerificationFileRef) -> Unit,
    private val item: OrderVerifyAdvItem
) : (VerificationFileRef) -> Unit {
    override fun invoke(ref: VerificationFileRef) {
        onFileRemoved(item.id, ref)
    }
}
