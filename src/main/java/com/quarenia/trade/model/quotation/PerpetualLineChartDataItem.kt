/*
 * Carries one chart point, a timestamp paired with a value kept as a string.
 */
package com.quarenia.trade.model.quotation

data class PerpetualLineChartDataItem(
    val time: Long,
    val value: String
)
