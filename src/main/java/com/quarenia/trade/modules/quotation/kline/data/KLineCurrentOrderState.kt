/*
 * Bundles two boolean flags, display and profitLoss, into one immutable value.
 */
package com.quarenia.trade.modules.quotation.kline.data

data class KLineCurrentOrderState(
    val display: Boolean,
    val profitLoss: Boolean,
)
