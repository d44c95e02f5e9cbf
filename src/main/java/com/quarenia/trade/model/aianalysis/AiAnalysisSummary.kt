/*
 * Holds only an optional summary string and has no parceling support.
 */
package com.quarenia.trade.model.aianalysis

data class AiAnalysisSummary(
    val summary: String?,
)
