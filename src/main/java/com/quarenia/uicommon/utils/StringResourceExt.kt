@file:JvmName("StringResourceExt")

package com.quarenia.uicommon.utils

/** This string resource, resolved as getString does. */
fun Int.getString(): String = getString(this)

/** This string resource filled with the arguments. */
fun Int.formatToUI(vararg formatArgs: Any): String = getFormattedString(this, *formatArgs)

/** getString with format arguments. */
fun getString(stringResId: Int, vararg formatArgs: Any): String =
    getFormattedString(stringResId, *formatArgs)
