/*
 * Binds the favorite-market list widget to the shared receiver lifecycle, reporting FAVORITE as
 * its type and adding a primary tracking call when the widget is enabled.
 */
package com.quarenia.trade.modules.appwidget

import android.content.Context
import androidx.glance.appwidget.GlanceAppWidget
import com.quarenia.trade.modules.appwidget.model.WidgetType
import com.quarenia.trade.modules.appwidget.utils.WidgetEventTracker

/**
 * Favorite market widget receiver.
 */
class FavoriteAppWidgetReceiver : BaseAppWidgetReceiver() {

    override val glanceAppWidget: GlanceAppWidget = FavoriteMarketWidget()

    private val widgetType: WidgetType = WidgetType.FAVORITE

    override fun getWidgetType(): WidgetType = widgetType

    override fun onEnabled(context: Context?) {
        super.onEnabled(context)
        // Runs after the base scheduling, so periodic refresh is queued before tracking.
        WidgetEventTracker.trackPrimaryEvents()
    }
}
