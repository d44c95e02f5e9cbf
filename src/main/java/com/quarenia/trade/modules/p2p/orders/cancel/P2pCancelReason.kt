/*
 * A selectable cancel reason: its code, label resource and remark requirement.
 */
package com.quarenia.trade.modules.p2p.orders.cancel

data class P2pCancelReason(
    val code: String,
    val labelRes: Int,
    val requireRemark: Boolean = false
)
