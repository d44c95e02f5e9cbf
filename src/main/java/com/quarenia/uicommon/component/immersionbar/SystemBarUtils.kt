package com.quarenia.uicommon.component.immersionbar

import android.content.Context

/**
 * The system bar heights under a class name, for Java callers.
 */
object SystemBarUtils {

    @JvmStatic
    fun getStatusBarHeight(context: Context): Int = context.getStatusBarHeight()

    @JvmStatic
    fun getNavigationBarHeight(context: Context): Int = context.getNavigationBarHeight()
}
