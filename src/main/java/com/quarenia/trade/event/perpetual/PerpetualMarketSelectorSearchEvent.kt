package com.quarenia.trade.event.perpetual

/**
 * Posted on the EventBus; receivers read inputStr.
 */
class PerpetualMarketSelectorSearchEvent(
    val inputStr: String?
)
