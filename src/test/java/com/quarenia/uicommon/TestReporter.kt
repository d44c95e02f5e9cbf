package com.quarenia.uicommon

import android.content.Context
import com.quarenia.uicommon.global.ErrorReporter

/** Records what the UI layer reports, as the app's reporter would log it. */
class TestReporter(private val context: Context) : ErrorReporter {
    val errors = mutableListOf<String>()

    override fun reportError(context: String, throwable: Exception) {
        errors += context
    }

    override fun getAppContext(): Context = context

    override fun getActivityContext(): Context? = null
}
