package com.quarenia.trade.event.trade.drawer

/**
 * Posted on the EventBus; receivers read tabPosition.
 */
class ExchangeDrawerScrollToTopEvent(
    val tabPosition: Int
)
