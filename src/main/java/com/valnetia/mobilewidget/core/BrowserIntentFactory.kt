package com.valnetia.mobilewidget.core

import android.app.Activity
import android.content.Context
import android.content.Intent

/**
 * Builds the intent that opens a link in the device's browser. The caller sets the link with
 * setData; started from a non-activity context, the browser opens in a new task.
 */
internal class BrowserIntentFactory private constructor(val intent: Intent) {

    companion object {
        @JvmStatic
        fun create(context: Context): BrowserIntentFactory {
            val intent = Intent(Intent.ACTION_VIEW).addCategory(Intent.CATEGORY_BROWSABLE)
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            return BrowserIntentFactory(intent)
        }
    }
}
