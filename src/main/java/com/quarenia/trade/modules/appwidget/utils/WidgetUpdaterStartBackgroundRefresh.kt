/*
 * Repeatedly refreshes all widgets inside the calling coroutine scope until the scope is cancelled
 * or 1800 seconds have passed since the loop started. Each pass waits first and then updates, so
 * the first refresh comes ten seconds after the start.
 */
package com.quarenia.trade.modules.appwidget.utils

import android.content.Context
import com.quarenia.trade.utils.Logger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

internal suspend fun CoroutineScope.runBackgroundRefresh(appContext: Context) {
    val startTime = System.currentTimeMillis()
    while (isActive) {
        val elapsed = (System.currentTimeMillis() - startTime) / 1000
        if (elapsed >= 1800L) {
            Logger.logDebug("AppGlanceWidget", "[WidgetUpdater] background refresh exceeded 1800s, stopping. WorkManager will take over.")
            break
        }
        // Refresh often during the first ten minutes, then back off
        val interval = if (elapsed < 600L) 10L else 60L
        delay(interval * 1000L)
        // A failed update is only logged, so the loop keeps running and tries again after the next
        // interval.
        try {
            WidgetUpdater.updateAll(appContext)
        } catch (e: Exception) {
            Logger.logErrorWithThrowable("AppGlanceWidget", "[WidgetUpdater] backgroundRefresh failed", e)
        }
    }
}
