/*
 * Pairs a language string with its content types. TYPE_ARTICLE and TYPE_QUICK_NEWS are the values
 * the News.kt checks match.
 */
package com.quarenia.trade.model.news

data class NewsSupportLanguage(
    val language: String,
    val types: List<String>
) {

    companion object {
        const val TYPE_ARTICLE = "article"
        const val TYPE_QUICK_NEWS = "news"
    }
}
