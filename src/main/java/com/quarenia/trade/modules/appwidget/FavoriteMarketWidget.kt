package com.quarenia.trade.modules.appwidget

import com.quarenia.trade.modules.appwidget.model.WidgetType

/**
 * Favorite market widget.
 */
class FavoriteMarketWidget : BaseGlanceWidget(WidgetType.FAVORITE)
