package com.quarenia.trade.modules.appwidget

import com.quarenia.trade.modules.appwidget.model.WidgetType

/**
 * Hot market widget (with chart).
 */
class HotMarketWithChartWidget : BaseGlanceWidget(WidgetType.HOT_MARKET_WITH_CHART)
