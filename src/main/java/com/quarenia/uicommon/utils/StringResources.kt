package com.quarenia.uicommon.utils

import com.quarenia.uicommon.global.getContextOrApplication

/**
 * Resolves against the current activity when there is one, so its configuration applies; otherwise
 * it uses the application.
 */
fun getString(stringResId: Int): String {
    return getContextOrApplication().getString(stringResId)
}

fun getFormattedString(stringResId: Int, vararg formatArgs: Any): String {
    return getContextOrApplication().getString(stringResId, *formatArgs)
}

/** The string of this resource id, resolved as getString does. */
val Int.string: String
    @JvmName("stringOf") get() = getString(this)
