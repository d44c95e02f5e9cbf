/*
 * Top-level shortcuts that forward to AppContextHolder's two context getters.
 */
package com.quarenia.uicommon.global

import android.content.Context

fun getApplicationContext(): Context {
    return AppContextHolder.getApplicationContext()
}

fun getContextOrApplication(): Context {
    return AppContextHolder.getContextOrApplication()
}
