/*
 * Pairs a label shown to the user with an integer value.
 */
package com.quarenia.trade.modules.quotation.perpetualmarketinfo.dialog

data class IntervalOption(
    val displayText: String,
    val value: Int
)
