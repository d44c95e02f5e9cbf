/*
 * Pairs a support question's numeric id with its title, and @Keep keeps the class from being
 * stripped or renamed by the shrinker.
 */
package com.quarenia.trade.model.support

import androidx.annotation.Keep

@Keep
data class QuestionItem(
    val id: Int,
    val title: String
)
