/*
 * Describes one price mark: its anchor price, its label and price texts, its color values and
 * whether its line is dashed. Every field except type, anchorPrice and labelLeftText has a
 * default.
 */
package com.quarenia.klinechart.mark

data class KLineMarkTag(
    val type: String,
    val id: String?,
    val anchorPrice: Float,
    val labelLeftText: String,
    val labelRightText: String? = null,
    val priceText: String = "",
    val strokeColor: Int = 0,
    val labelLeftTextColor: Int = 0,
    val innerFillColor: Int = 0,
    val innerLeftFillColor: Int = 0,
    val labelRightTextColor: Int = 0,
    val priceTextColor: Int = 0,
    val priceTextHighlightColor: Int = 0,
    val priceHighlightFillColor: Int = 0,
    val dashedLine: Boolean = true
)
