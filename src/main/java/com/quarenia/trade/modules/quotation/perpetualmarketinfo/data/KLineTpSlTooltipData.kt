/*
 * Immutable tooltip texts plus an Int pnlColorRes, shaped like KLinePositionTooltipData but with
 * triggerText in place of openPriceText.
 */
package com.quarenia.trade.modules.quotation.perpetualmarketinfo.data

data class KLineTpSlTooltipData(
    val title: String,
    val pnlText: String,
    val pnlColorRes: Int,
    val triggerText: String,
    val amountText: String,
)
