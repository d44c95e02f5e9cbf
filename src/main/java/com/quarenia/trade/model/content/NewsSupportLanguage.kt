package com.quarenia.trade.model.content

data class NewsSupportLanguage(
    /**
     * Public news 数据的语言
     * */
    val language: String,
    /**
     * 该语言的 Public news 数据类型，可能的值见下面的 [NewsSupportLanguage.Companion.TYPE_ARTICLE] 和 [NewsSupportLanguage.Companion.TYPE_QUICK_NEWS]
     * */
    val types: List<String>
) {
    /**
     * These values are compared exactly, case-sensitively, against types by the support checks in
     * News.kt.
     */
    companion object {
        // 快讯
        const val TYPE_QUICK_NEWS = "news"

        // Article
        const val TYPE_ARTICLE = "article"
    }
}
