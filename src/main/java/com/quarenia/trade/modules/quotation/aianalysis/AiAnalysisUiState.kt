/*
 * Holds screen state: optional analysis data, an optional vote flag and a load-failure flag.
 */
package com.quarenia.trade.modules.quotation.aianalysis

import com.quarenia.trade.model.aianalysis.AiAnalysisData

data class AiAnalysisUiState(
    val data: AiAnalysisData? = null,
    val voteState: Boolean? = null,
    val loadFailed: Boolean = false
)
