/*
 * Holds the DataStore Preferences keys for widget settings. Fixed keys cover state, type, theme,
 * locale and an Int market count, while per-slot market fields get keys built from an index so one
 * slot's columns share a prefix.
 */
package com.quarenia.trade.modules.appwidget.model

import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey

object WidgetPrefKeys {

    private val widgetStateKey = stringPreferencesKey("widget_state")
    private val widgetTypeKey = stringPreferencesKey("widget_type")
    private val themeModeKey = stringPreferencesKey("widget_theme_mode")
    private val localeKey = stringPreferencesKey("widget_locale")
    private val marketCountKey = intPreferencesKey("widget_market_count")

    fun getWidgetStateKey() = widgetStateKey

    fun getWidgetTypeKey() = widgetTypeKey

    fun getThemeModeKey() = themeModeKey

    fun getLocaleKey() = localeKey

    fun getMarketCountKey() = marketCountKey

    /**
     * A new key object is made on each call, but Preferences keys compare by name, so repeated
     * calls reach the same entry.
     */
    fun getMarketKey(index: Int) = stringPreferencesKey(buildMarketKey(index, "market"))

    fun getAssetKey(index: Int) = stringPreferencesKey(buildMarketKey(index, "asset"))

    fun getQuoteCurrencyKey(index: Int) =
        stringPreferencesKey(buildMarketKey(index, "quote_currency"))

    fun getPriceKey(index: Int) = stringPreferencesKey(buildMarketKey(index, "price"))

    fun getChangeRateKey(index: Int) = stringPreferencesKey(buildMarketKey(index, "change_rate"))

    fun getFullNameKey(index: Int) = stringPreferencesKey(buildMarketKey(index, "full_name"))

    /**
     * Example: index 2 and column "price" give "market_2_price"; there is no range check, so a
     * negative index yields "market_-1_price".
     */
    private fun buildMarketKey(index: Int, column: String): String {
        return "market_${index}_$column"
    }
}
