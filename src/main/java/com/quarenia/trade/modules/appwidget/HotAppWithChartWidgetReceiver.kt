/*
 * Binds the hot-market chart widget to the shared receiver lifecycle, reporting
 * HOT_MARKET_WITH_CHART so refreshes target chart widgets, and adding a tertiary tracking call
 * when the widget is enabled.
 */
package com.quarenia.trade.modules.appwidget

import android.content.Context
import androidx.glance.appwidget.GlanceAppWidget
import com.quarenia.trade.modules.appwidget.model.WidgetType
import com.quarenia.trade.modules.appwidget.utils.WidgetEventTracker

/**
 * Hot market widget (with chart) receiver.
 */
class HotAppWithChartWidgetReceiver : BaseAppWidgetReceiver() {

    override val glanceAppWidget: GlanceAppWidget = HotMarketWithChartWidget()

    private val widgetType: WidgetType = WidgetType.HOT_MARKET_WITH_CHART

    override fun getWidgetType(): WidgetType = widgetType

    override fun onEnabled(context: Context?) {
        super.onEnabled(context)
        // Runs after the base call, so periodic refresh is already scheduled.
        WidgetEventTracker.trackTertiaryEvents()
    }
}
