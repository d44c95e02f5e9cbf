/*
 * Binds the hot-market list widget to the shared receiver lifecycle, reporting HOT_MARKET as its
 * type and adding a tertiary tracking call when the widget is enabled.
 */
package com.quarenia.trade.modules.appwidget

import android.content.Context
import androidx.glance.appwidget.GlanceAppWidget
import com.quarenia.trade.modules.appwidget.model.WidgetType
import com.quarenia.trade.modules.appwidget.utils.WidgetEventTracker

/**
 * Hot market widget receiver.
 */
class HotAppWidgetReceiver : BaseAppWidgetReceiver() {

    override val glanceAppWidget: GlanceAppWidget = HotMarketWidget()

    private val widgetType: WidgetType = WidgetType.HOT_MARKET

    override fun getWidgetType(): WidgetType = widgetType

    override fun onEnabled(context: Context?) {
        super.onEnabled(context)
        // Runs after the base scheduling, so periodic refresh is queued before tracking.
        WidgetEventTracker.trackTertiaryEvents()
    }
}
