package com.quarenia.trade.event.assets

/**
 * 现货成本价更新事件
 */
class SpotCostPriceUpdateEvent
