/*
 * Builds a new Preferences snapshot for the Glance renderer from a widget UI state. It writes the
 * state and type enum names, the current app locale tag and a flat, index-keyed list of market
 * fields. The stored market count marks where the current list ends. Index keys left over from an
 * earlier, longer list are not removed.
 */
package com.quarenia.trade.modules.appwidget.utils

import androidx.datastore.preferences.core.Preferences
import com.quarenia.trade.modules.appwidget.model.WidgetPrefKeys
import com.quarenia.trade.modules.appwidget.model.WidgetType
import com.quarenia.trade.modules.appwidget.model.WidgetUiState
import com.quarenia.trade.utils.LanguageUtils

fun writeStateToPreferences(
    prefs: Preferences,
    state: WidgetUiState,
    widgetType: WidgetType
): Preferences {
    // toMutablePreferences works on a copy, so the prefs passed in stay unchanged. The caller must
    // persist the returned value.
    return prefs.toMutablePreferences().apply {
        // Enum names are stored so the reader can turn them back with valueOf.
        this[WidgetPrefKeys.getWidgetStateKey()] = state.state.name
        this[WidgetPrefKeys.getWidgetTypeKey()] = widgetType.name

        // 写入 Locale 快照到 Preferences，供 Glance 渲染层读取。
        this[WidgetPrefKeys.getLocaleKey()] = LanguageUtils.getLocale().toLanguageTag()

        // 1. 写入市场数量
        this[WidgetPrefKeys.getMarketCountKey()] = state.markets.size

        // 2. 写入各个市场的具体数据
        state.markets.forEachIndexed { index, data ->
            this[WidgetPrefKeys.getAssetKey(index)] = data.asset
            // Each field is keyed by position; for example, the second market's price goes under
            // getPriceKey(1).
            this[WidgetPrefKeys.getPriceKey(index)] = data.price
            this[WidgetPrefKeys.getChangeRateKey(index)] = data.changeRate
            this[WidgetPrefKeys.getFullNameKey(index)] = data.coinFullName
            this[WidgetPrefKeys.getMarketKey(index)] = data.market
            this[WidgetPrefKeys.getQuoteCurrencyKey(index)] = data.quoteCurrency
        }
    }
}
