/*
 * Immutable value holding price and amount text; data-class equality compares both fields.
 */
package com.quarenia.trade.modules.quotation.perpetualmarketinfo.data

data class KLineOrderTooltipData(
    val priceText: String,
    val amountText: String,
)
