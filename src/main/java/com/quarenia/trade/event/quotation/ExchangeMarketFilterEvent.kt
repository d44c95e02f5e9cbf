package com.quarenia.trade.event.quotation

/**
 * Posted on the EventBus; receivers read coinFilter.
 */
class ExchangeMarketFilterEvent(
    val coinFilter: String?
)
