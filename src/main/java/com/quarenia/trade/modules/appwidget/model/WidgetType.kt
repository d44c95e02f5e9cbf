/*
 * Widget layout kinds, pairing hot-market or favorite lists with or without a chart; the helpers
 * test each of the two choices.
 */
package com.quarenia.trade.modules.appwidget.model

import androidx.annotation.Keep

@Keep
enum class WidgetType {
    HOT_MARKET,
    HOT_MARKET_WITH_CHART,
    FAVORITE,
    FAVORITE_WITH_CHART,
    ;

    val withChart: Boolean
        get() = this == HOT_MARKET_WITH_CHART || this == FAVORITE_WITH_CHART

    fun isHotMarket(): Boolean {
        return this == HOT_MARKET || this == HOT_MARKET_WITH_CHART
    }
}
