/*
 * Entry state that is valid only with a target and a non-blank title.
 */
package com.quarenia.trade.modules.quotation.aianalysis

data class AiAnalysisEntryUiState(
    val title: String? = null,
    val target: AiAnalysisTarget? = null
) {
    val isValid: Boolean
        get() = target != null && !title.isNullOrBlank()
}
