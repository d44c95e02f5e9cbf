package com.quarenia.trade.event.quotation

/**
 * Posted on the EventBus; receivers read isOnlyMargin.
 */
class ExchangeOnlyMarginEvent(
    val isOnlyMargin: Boolean
)
