package com.quarenia.uicommon.utils

/**
 * Theme facts under the name some screens use; see NightModeUtils.
 */
object ThemeUtils {

    @JvmStatic
    fun isDarkMode(): Boolean = NightModeUtils.isDarkMode()
}
