/*
 * Pairs one piece of text with the trend direction it shows.
 */
package com.quarenia.trade.modules.quotation.aianalysis

data class AiTrendSegment(
    val text: String,
    val direction: AiTrendDirection,
)
