/*
 * Immutable position tooltip texts plus an Int pnlColorRes; data-class equality compares all five
 * fields.
 */
package com.quarenia.trade.modules.quotation.perpetualmarketinfo.data

data class KLinePositionTooltipData(
    val title: String,
    val pnlText: String,
    val pnlColorRes: Int,
    val openPriceText: String,
    val amountText: String,
)
