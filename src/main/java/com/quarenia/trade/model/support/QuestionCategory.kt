/*
 * Groups question items under a category name; @Keep guards it from shrinking.
 */
package com.quarenia.trade.model.support

import androidx.annotation.Keep

@Keep
data class QuestionCategory(
    val name: String,
    val questions: List<QuestionItem>,
)
