/*
 * Shared broadcast handling for the market widgets. Each subclass supplies its WidgetType, and the
 * AppWidget lifecycle callbacks become WidgetUpdater and WidgetRefreshWorker calls. An update
 * requests a refresh for that type, and enabling schedules periodic work. Disabling stops that
 * work once WidgetUpdater reports no widgets left, and a locale change forces an immediate update.
 */
package com.quarenia.trade.modules.appwidget

import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import androidx.glance.appwidget.GlanceAppWidgetReceiver
import com.quarenia.trade.modules.appwidget.model.WidgetType
import com.quarenia.trade.modules.appwidget.utils.WidgetUpdater
import com.quarenia.trade.modules.appwidget.worker.WidgetRefreshWorker
import com.quarenia.trade.utils.Logger

/**
 * Base class for all market widget receivers.
 */
abstract class BaseAppWidgetReceiver : GlanceAppWidgetReceiver() {

    /**
     * Fixed per subclass; onUpdate uses it to limit the refresh request to widgets of this kind.
     */
    abstract fun getWidgetType(): WidgetType

    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        // Super runs first so Glance handles the update itself before the data refresh is
        // requested.
        super.onUpdate(context, appWidgetManager, appWidgetIds)
        val widgetType = getWidgetType()
        Logger.logDebug("AppGlanceWidget", "[BaseAppWidgetReceiver] onUpdate: type=$widgetType, ids=${appWidgetIds.contentToString()}")
        WidgetUpdater.requestUpdateForType(context, getWidgetType())
    }

    override fun onEnabled(context: Context?) {
        super.onEnabled(context)
        Logger.logDebug("AppGlanceWidget", "[BaseAppWidgetReceiver] onEnabled")
        // The signature allows a null context; with none, nothing is scheduled.
        if (context != null) {
            WidgetRefreshWorker.schedulePeriodicRefresh(
                context
            )
        }
    }

    override fun onDisabled(context: Context?) {
        super.onDisabled(context)
        Logger.logDebug("AppGlanceWidget", "[BaseAppWidgetReceiver] onDisabled")
        if (context != null && !WidgetUpdater.hasActiveWidgets(context)) {
            // The last widget was removed: stop the scheduled work and background refresh
            WidgetRefreshWorker.cancelPeriodicRefresh(context)
            WidgetUpdater.stopBackgroundRefresh()
        }
    }

    override fun onReceive(context: Context, intent: Intent) {
        // Calling super first keeps Glance's handling of the standard widget broadcasts; the when
        // only adds the locale case.
        super.onReceive(context, intent)
        when (intent.action) {
            Intent.ACTION_LOCALE_CHANGED -> {
                // Takes no WidgetType, unlike onUpdate, so the request is not limited to this
                // receiver's type.
                WidgetUpdater.requestUpdateNow(context)
            }
        }
    }
}
