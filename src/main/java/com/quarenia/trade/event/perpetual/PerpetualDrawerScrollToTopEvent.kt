package com.quarenia.trade.event.perpetual

/**
 * Posted on the EventBus; receivers read tabPosition.
 */
class PerpetualDrawerScrollToTopEvent(
    val tabPosition: Int
)
