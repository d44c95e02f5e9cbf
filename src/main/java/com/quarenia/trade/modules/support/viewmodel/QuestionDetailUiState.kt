/*
 * Immutable state for the question detail screen: the loaded detail, if any, plus loading and
 * error flags.
 */
package com.quarenia.trade.modules.support.viewmodel

import androidx.annotation.Keep
import com.quarenia.trade.model.support.QuestionDetail

@Keep
data class QuestionDetailUiState(
    val questionDetail: QuestionDetail? = null,
    val isLoading: Boolean = false,
    val error: Boolean = false,
)
