/*
 * Writes the given theme mode string into Glance widget state and re-renders the widgets. It walks
 * WidgetUpdater's widget pairs, using only the second element of each, and finds that widget's
 * placed instances by class. Each instance is handled in its own try block, so a failure is logged
 * and the loop moves on.
 */
package com.quarenia.trade.modules.appwidget.utils

import android.content.Context
import androidx.glance.appwidget.GlanceAppWidgetManager
import androidx.glance.appwidget.state.updateAppWidgetState
import androidx.glance.state.PreferencesGlanceStateDefinition
import com.quarenia.trade.modules.appwidget.model.WidgetPrefKeys
import com.quarenia.trade.utils.Logger

/**
 * Stores the given theme mode in the state of every placed widget and redraws it.
 */
internal suspend fun applyThemeChange(appContext: Context, themeMode: String) {
    val gm = GlanceAppWidgetManager(appContext)
    for ((_, defaultWidget) in WidgetUpdater.getWidgetPairs()) {
        val ids = gm.getGlanceIds(defaultWidget.javaClass)
        for (id in ids) {
            try {
                updateAppWidgetState(appContext, PreferencesGlanceStateDefinition, id) { prefs ->
                    prefs.toMutablePreferences().apply { set(WidgetPrefKeys.getThemeModeKey(), themeMode) }
                }
                // Called after the state write so the re-render picks up the stored theme mode.
                defaultWidget.update(appContext, id)
            } catch (e: Exception) {
                Logger.logErrorWithThrowable(
                    "AppGlanceWidget",
                    "[WidgetUpdater] applyThemeChange failed for id=$id",
                    e
                )
            }
        }
    }
}
