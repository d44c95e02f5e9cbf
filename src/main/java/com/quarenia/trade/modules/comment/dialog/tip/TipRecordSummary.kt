/*
 * Holds summed tip figures: how many tips, how many users gave them, and the amount as text.
 */
package com.quarenia.trade.modules.comment.dialog.tip

data class TipRecordSummary(
    val count: Int = 0,
    val userCount: Int = 0,
    val amount: String = "0"
)
