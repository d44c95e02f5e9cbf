/*
 * Holds the news and blog switch states and whether the news row is shown.
 */
package com.quarenia.trade.modules.setting.preference

data class NewsNotificationSettingsUiState(
    val supportQuickNews: Boolean = false,
    val news: Boolean = false,
    val blog: Boolean = false,
) {
    /**
     * Without quick news, news is ignored; for example, news=true with blog=false gives false.
     */
    val isNewsEnabled: Boolean
        get() = if (supportQuickNews) {
            news && blog
        } else {
            blog
        }
}
