package com.quarenia.trade.modules.appwidget.utils

import android.content.Context
import com.quarenia.trade.modules.appwidget.model.WidgetType
import com.quarenia.trade.utils.Logger

/**
 * Updates all widgets of the given type, logging instead of rethrowing on failure.
 */
internal suspend fun requestUpdateForType(context: Context, widgetType: WidgetType) {
    try {
        // Uses the application context whatever context the caller passes; failures only reach the
        // log.
        WidgetUpdater.bridgeUpdateForType(context.applicationContext, widgetType)
    } catch (e: Exception) {
        Logger.logErrorWithThrowable("AppGlanceWidget", "[WidgetUpdater] requestUpdateForType failed", e)
    }
}
