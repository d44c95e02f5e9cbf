/*
 * Immutable state for the self-service screen. Defaults start with isLoading true and empty lists,
 * so a fresh state reads as loading, not as empty content.
 */
package com.quarenia.trade.modules.support.viewmodel

import androidx.annotation.Keep
import com.quarenia.trade.model.support.QuestionCategory
import com.quarenia.trade.model.support.SelfServiceMethodItem

@Keep
data class SelfServiceUiState(
    val categories: List<QuestionCategory> = emptyList(),
    val selectedTabIndex: Int = 0,
    val selfServiceList: List<SelfServiceMethodItem> = emptyList(),
    val shouldShowContactHuman: Boolean = false,
    val isLoading: Boolean = true,
    val error: Boolean = false,
)
