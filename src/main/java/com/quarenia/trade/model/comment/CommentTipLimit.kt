/*
 * Pairs an amount string with a type string. The companion names three type codes: balance, tip
 * limit and withdrawal limit.
 */
package com.quarenia.trade.model.comment

data class CommentTipLimit(
    val amount: String,
    val type: String,
) {
    companion object {
        const val TYPE_BALANCE = "BALANCE"
        const val TYPE_TIP_LIMIT = "TIP_LIMIT"
        const val TYPE_WITHDRAWAL_LIMIT = "WITHDRAWAL_LIMIT"
    }
}
