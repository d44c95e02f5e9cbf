/*
 * Pairs a help article's title with its URL; @Keep guards it from shrinking.
 */
package com.quarenia.trade.model.support

import androidx.annotation.Keep

@Keep
data class HelpArticle(
    val url: String,
    val title: String,
)
