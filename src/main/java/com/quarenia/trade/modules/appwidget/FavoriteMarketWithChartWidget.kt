package com.quarenia.trade.modules.appwidget

import com.quarenia.trade.modules.appwidget.model.WidgetType

/**
 * Favorite market widget (with chart).
 */
class FavoriteMarketWithChartWidget : BaseGlanceWidget(WidgetType.FAVORITE_WITH_CHART)
