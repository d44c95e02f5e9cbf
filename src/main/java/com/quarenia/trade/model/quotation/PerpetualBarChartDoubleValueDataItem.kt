/*
 * Bar chart point that holds two string values, left and right, at one time.
 */
package com.quarenia.trade.model.quotation

data class PerpetualBarChartDoubleValueDataItem(
    val time: Long,
    val leftValue: String,
    val rightValue: String
)
