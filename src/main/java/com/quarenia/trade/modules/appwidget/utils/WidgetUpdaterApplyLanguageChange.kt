/*
 * Pushes the app's current locale into Glance widget state so widgets can render in that language.
 * Only the second element of each WidgetUpdater pair is used; its placed instances are found by
 * class, and each gets its state written and is re-rendered, with failures logged per instance.
 */
package com.quarenia.trade.modules.appwidget.utils

import android.content.Context
import androidx.glance.appwidget.GlanceAppWidgetManager
import androidx.glance.appwidget.state.updateAppWidgetState
import androidx.glance.state.PreferencesGlanceStateDefinition
import com.quarenia.trade.modules.appwidget.model.WidgetPrefKeys
import com.quarenia.trade.utils.LanguageUtils
import com.quarenia.trade.utils.Logger

/**
 * Stores the current language tag in the state of every placed widget and redraws it.
 */
internal suspend fun applyLanguageChange(appContext: Context) {
    // Computed once before the loops so all instances receive the same tag.
    val languageTag = LanguageUtils.getLocale().toLanguageTag()
    val gm = GlanceAppWidgetManager(appContext)
    for ((_, defaultWidget) in WidgetUpdater.getWidgetPairs()) {
        val ids = gm.getGlanceIds(defaultWidget.javaClass)
        for (id in ids) {
            try {
                updateAppWidgetState(appContext, PreferencesGlanceStateDefinition, id) { prefs ->
                    prefs.toMutablePreferences().apply { set(WidgetPrefKeys.getLocaleKey(), languageTag) }
                }
                // Runs after the state write so the redraw reads the new tag.
                defaultWidget.update(appContext, id)
            } catch (e: Exception) {
                Logger.logErrorWithThrowable(
                    "AppGlanceWidget",
                    "[WidgetUpdater] applyLanguageChange failed for id=$id",
                    e
                )
            }
        }
    }
}
