/*
 * Refreshes every active widget group in two phases. First it loads the state for all groups
 * concurrently. After every load has finished, it writes each result into each widget instance of
 * its group and redraws that instance. A group whose load returned null is left as it is.
 */
package com.quarenia.trade.modules.appwidget.utils

import android.content.Context
import androidx.glance.GlanceId
import androidx.glance.appwidget.GlanceAppWidget
import com.quarenia.trade.modules.appwidget.model.WidgetState
import com.quarenia.trade.modules.appwidget.model.WidgetType
import com.quarenia.trade.utils.Logger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll

internal suspend fun CoroutineScope.updateAllWidgets(
    activeWidgets: List<Triple<WidgetType, GlanceAppWidget, List<GlanceId>>>,
    context: Context,
    localizedContext: Context
) {
    // awaitAll keeps the input order, and each result also carries its own group. loadWidgetState
    // turns a load failure into null, so one group's failure does not stop the other loads.
    val fetchResults = activeWidgets.map { (type, widget, ids) ->
        async { loadWidgetState(type, widget, ids, localizedContext) }
    }.awaitAll()

    for ((triple, data) in fetchResults) {
        if (data == null) continue
        val (type, widget, ids) = triple
        val widgetName = widget::class.java.simpleName
        // An error result must not replace data the widget already shows
        if (data.state == WidgetState.ERROR && WidgetUpdater.hasExistingData(context, ids.first())) {
            Logger.logDebug("AppGlanceWidget", "[WidgetUpdater] $widgetName got ERROR but has old data, skip update")
            continue
        }
        WidgetUpdater.cacheMarketImages(context, type, data)
        ids.forEach { id ->
            try {
                WidgetUpdater.bridgeWriteStateToPreferences(context, id, type, data)
                widget.update(context, id)
                Logger.logDebug("AppGlanceWidget", "[WidgetUpdater] $widgetName id=$id updated")
            } catch (e: Exception) {
                Logger.logErrorWithThrowable("AppGlanceWidget", "[WidgetUpdater] $widgetName id=$id update failed", e)
            }
        }
    }
}
