package com.quarenia.uicommon.global

import android.content.Context

/**
 * Reports errors and supplies the contexts used by the UI layer.
 */
interface ErrorReporter {
    fun reportError(context: String, throwable: Exception)
    fun getAppContext(): Context
    /**
     * Returns null when there is no activity. Callers then fall back to the application context.
     */
    fun getActivityContext(): Context?
}
