/*
 * Forwards to the top-level string functions through the full package path. These members share
 * those functions' names, so an unqualified call would resolve to the member and call itself.
 */
package com.quarenia.uicommon.utils

/**
 * The functions of StringResources.kt under the class name callers use
 * (StringResources.getString(...)).
 */
object StringResources {

    @JvmStatic
    fun getString(stringResId: Int): String = com.quarenia.uicommon.utils.getString(stringResId)

    @JvmStatic
    fun getFormattedString(stringResId: Int, vararg formatArgs: Any): String =
        com.quarenia.uicommon.utils.getFormattedString(stringResId, *formatArgs)

    /**
     * Calls this object's own one-argument getString.
     */
    @JvmStatic
    fun getString4(stringResId: Int): String = getString(stringResId)

    @JvmStatic
    fun formatString(stringResId: Int, vararg formatArgs: Any): String =
        getFormattedString(stringResId, *formatArgs)
}
