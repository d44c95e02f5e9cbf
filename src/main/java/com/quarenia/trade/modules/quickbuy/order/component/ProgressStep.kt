/*
 * Pairs a display title with that step's ProgressStatus value.
 */
package com.quarenia.trade.modules.quickbuy.order.component

data class ProgressStep(
    val title: String,
    val status: ProgressStatus
)
