/*
 * Appends query parameters to a base URL. The first flag records whether "?" has already been
 * used, so that every later parameter gets "&". The append calls chain in any order, and values
 * are appended exactly as returned, without encoding.
 */
package com.quarenia.trade.base.link

import com.quarenia.trade.utils.AppContext
import com.quarenia.trade.utils.AppVersionUtils
import com.quarenia.trade.utils.LanguageUtils
import com.quarenia.uicommon.utils.NightModeUtils

class UrlBuilder(base: String) {
    private val builder = StringBuilder(base)
    private var first = true
    private fun nextSeparator(): String {
        // This assumes the base URL has no query of its own. For example, appendLang followed by
        // appendTheme in dark mode yields "?lang=..." followed by "&theme=night".
        return if (first) {
            first = false
            "?"
        } else {
            "&"
        }
    }

    fun appendLang(): UrlBuilder {
        builder.append(nextSeparator()).append("lang=")
                .append(LanguageUtils.getLocaleKey())

        return this
    }

    fun appendTheme(): UrlBuilder {
        // Outside dark mode nothing is appended and first keeps its value, so the next parameter
        // still gets the correct separator.
        if (NightModeUtils.isDarkMode()) {
            builder.append(nextSeparator()).append("theme=night")
        }

        return this
    }
    
    fun appendTime(): UrlBuilder {
        // The value written under "t" is the app's version name.
        builder.append(nextSeparator()).append("t=").append(AppVersionUtils.getVersionName(AppContext.getContext()))

        return this
    }

    override fun toString() = builder.toString()
}
