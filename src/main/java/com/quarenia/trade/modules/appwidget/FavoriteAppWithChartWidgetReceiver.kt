/*
 * Binds the favorite-market chart widget to the shared receiver lifecycle, reporting
 * FAVORITE_WITH_CHART so refreshes target chart widgets, and adding a primary tracking call when
 * the widget is enabled.
 */
package com.quarenia.trade.modules.appwidget

import android.content.Context
import androidx.glance.appwidget.GlanceAppWidget
import com.quarenia.trade.modules.appwidget.model.WidgetType
import com.quarenia.trade.modules.appwidget.utils.WidgetEventTracker

/**
 * Favorite market widget (with chart) receiver.
 */
class FavoriteAppWithChartWidgetReceiver : BaseAppWidgetReceiver() {

    override val glanceAppWidget: GlanceAppWidget = FavoriteMarketWithChartWidget()

    private val widgetType: WidgetType = WidgetType.FAVORITE_WITH_CHART

    override fun getWidgetType(): WidgetType = widgetType

    override fun onEnabled(context: Context?) {
        super.onEnabled(context)
        // Runs after the base call, so periodic refresh is already scheduled.
        WidgetEventTracker.trackPrimaryEvents()
    }
}
