package com.quarenia.uicommon.component.immersionbar

import android.content.Context

/**
 * The status bar height under a class name, for callers that do not use the Context extensions.
 */
object ImmersionBarUtils {

    @JvmStatic
    fun getStatusBarHeight(context: Context): Int = context.getStatusBarHeight()
}
