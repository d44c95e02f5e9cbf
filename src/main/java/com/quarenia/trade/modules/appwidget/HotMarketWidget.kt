package com.quarenia.trade.modules.appwidget

import com.quarenia.trade.modules.appwidget.model.WidgetType

/**
 * Hot market widget.
 */
class HotMarketWidget : BaseGlanceWidget(WidgetType.HOT_MARKET)
