/*
 * Runs one immediate refresh of all widgets through WidgetUpdater.updateAll, logging any exception
 * instead of passing it to the caller.
 */
package com.quarenia.trade.modules.appwidget.utils

import android.content.Context
import com.quarenia.trade.utils.Logger

internal suspend fun runRequestUpdateNow(context: Context) {
    try {
        WidgetUpdater.updateAll(context.applicationContext)
    } catch (e: Exception) {
        Logger.logErrorWithThrowable("AppGlanceWidget", "[WidgetUpdater] requestUpdateNow failed", e)
    }
}
