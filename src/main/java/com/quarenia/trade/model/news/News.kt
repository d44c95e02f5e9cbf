/*
 * Extension checks that find the first support entry for the current language and report whether
 * its types include articles or quick news.
 */
package com.quarenia.trade.model.news

import com.quarenia.trade.utils.LanguageUtil

/**
 * A missing entry or null types gives false.
 */
fun List<NewsSupportLanguage>.supportArticleByCurrentLanguage(): Boolean {
    return firstOrNull {
        it.language == LanguageUtil.getCurrentLanguage()
    }?.types?.contains(NewsSupportLanguage.TYPE_ARTICLE) ?: false
}

fun List<NewsSupportLanguage>.supportQuickNewsByCurrentLanguage(): Boolean {
    return firstOrNull {
        it.language == LanguageUtil.getCurrentLanguage()
    }?.types?.contains(NewsSupportLanguage.TYPE_QUICK_NEWS) ?: false
}
