/*
 * Pairs an ordered list of trend segments with a description text.
 */
package com.quarenia.trade.modules.quotation.aianalysis

data class AiTrendBlock(
    val segments: List<AiTrendSegment>,
    val description: String,
)
