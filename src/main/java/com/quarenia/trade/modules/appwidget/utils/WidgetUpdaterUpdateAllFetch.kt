/*
 * Loads the UI state for one widget type using the localized context. It returns that state paired
 * with the type, widget and ids it was loaded for, so results from concurrent calls can be matched
 * back to their groups.
 */
package com.quarenia.trade.modules.appwidget.utils

import android.content.Context
import androidx.glance.GlanceId
import androidx.glance.appwidget.GlanceAppWidget
import com.quarenia.trade.modules.appwidget.data.WidgetDataRepository
import com.quarenia.trade.modules.appwidget.model.WidgetType
import com.quarenia.trade.modules.appwidget.model.WidgetUiState
import com.quarenia.trade.utils.Logger

internal suspend fun loadWidgetState(
    type: WidgetType,
    widget: GlanceAppWidget,
    ids: List<GlanceId>,
    localizedContext: Context
): Pair<Triple<WidgetType, GlanceAppWidget, List<GlanceId>>, WidgetUiState?> {
    val widgetName = widget::class.java.simpleName
    Logger.logDebug("AppGlanceWidget", "[WidgetUpdater] fetching data for $widgetName")
    val state = try {
        WidgetDataRepository.loadState(localizedContext, type)
    } catch (e: Exception) {
        Logger.logErrorWithThrowable("AppGlanceWidget", "[WidgetUpdater] loadState failed for $widgetName", e)
        null
    }
    return Triple(type, widget, ids) to state
}
