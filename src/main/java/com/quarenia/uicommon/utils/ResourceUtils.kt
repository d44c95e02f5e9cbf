/*
 * Static entry points for strings, colours and drawables. The string methods call top-level
 * functions of this package by their full path, because this object's own getString and
 * getFormattedString would otherwise shadow them and call themselves.
 */
package com.quarenia.uicommon.utils

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat

/**
 * Strings of the current activity, else the application (see StringResources.kt).
 */
object ResourceUtils {

    /**
     * With no format arguments it uses the plain lookup and not the formatting one. With arguments
     * it goes through getFormattedString.
     */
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

    /** A colour or drawable of the given context's theme. */
    @JvmStatic
    fun getColor(context: Context, colorResId: Int): Int = ContextCompat.getColor(context, colorResId)

    @JvmStatic
    fun getDrawable(context: Context, drawableResId: Int): Drawable? = ContextCompat.getDrawable(context, drawableResId)
}
