/*
 * Holds a margin rate's display text with its text color and risk-level icon resource.
 */
package com.quarenia.trade.model.margin

data class MarginRateRiskDisplay(
    val text: String,
    val textColor: Int,
    val riskLevelIconRes: Int,
)
