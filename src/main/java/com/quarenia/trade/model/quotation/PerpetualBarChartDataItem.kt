/*
 * Bar chart point that keeps its value as a string at a Long time.
 */
package com.quarenia.trade.model.quotation

data class PerpetualBarChartDataItem(val time: Long, val value: String)
