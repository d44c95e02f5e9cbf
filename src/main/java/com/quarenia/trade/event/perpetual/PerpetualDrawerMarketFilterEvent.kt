package com.quarenia.trade.event.perpetual

/**
 * Posted on the EventBus; receivers read filter.
 */
class PerpetualDrawerMarketFilterEvent(
    val filter: String?
)
