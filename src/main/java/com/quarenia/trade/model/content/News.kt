/*
 * Two checks decide whether the current locale supports quick news or articles. Each finds the
 * first entry whose language equals LanguageUtils.getLocaleKey() and looks in its types for the
 * matching NewsSupportLanguage constant.
 */
package com.quarenia.trade.model.content

import com.quarenia.trade.utils.LanguageUtils

/**
 * 检查当前语言的 QuickNews 是否被查询接口支持
 * @param supportLanguageList 查询接口的支持语言列表
 */
fun supportQuickNewsByCurrentLanguage(supportLanguageList: List<NewsSupportLanguage>): Boolean {
    val currentLanguage = supportLanguageList.firstOrNull {
        it.language == LanguageUtils.getLocaleKey()
    }
    // If no entry matches the locale, the safe calls give false. Only the first matching entry is
    // checked, so a later duplicate for the same language is never consulted.
    return currentLanguage?.types?.contains(NewsSupportLanguage.TYPE_QUICK_NEWS) ?: false
}

/**
 * 检查当前语言的 Article 是否被查询接口支持
 * @param supportLanguageList 查询接口的支持语言列表
 */
fun supportArticleByCurrentLanguage(supportLanguageList: List<NewsSupportLanguage>): Boolean {
    val currentLanguage = supportLanguageList.firstOrNull {
        it.language == LanguageUtils.getLocaleKey()
    }
    return currentLanguage?.types?.contains(NewsSupportLanguage.TYPE_ARTICLE) ?: false
}
