package com.quarenia.uicommon.utils

/**
 * Strings of the current activity, else the application (see StringResources.kt).
 */
object ResourceUtils {

    @JvmStatic
    fun getString(stringResId: Int, vararg formatArgs: Any): String =
        if (formatArgs.isEmpty()) com.quarenia.uicommon.utils.getString(stringResId)
        else getFormattedString(stringResId, *formatArgs)

    @JvmStatic
    fun getFormatString(stringResId: Int, vararg formatArgs: Any): String =
        getFormattedString(stringResId, *formatArgs)

    @JvmStatic
    fun getFormattedString(stringResId: Int, vararg formatArgs: Any): String =
        com.quarenia.uicommon.utils.getFormattedString(stringResId, *formatArgs)
}
