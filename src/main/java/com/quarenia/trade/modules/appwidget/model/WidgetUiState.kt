/*
 * Everything one widget render needs: its type, its display state and the rows to show.
 */
package com.quarenia.trade.modules.appwidget.model

import androidx.annotation.Keep

@Keep
data class WidgetUiState(
    val widgetType: WidgetType,
    val state: WidgetState,
    val markets: List<WidgetMarketItem>,
)
