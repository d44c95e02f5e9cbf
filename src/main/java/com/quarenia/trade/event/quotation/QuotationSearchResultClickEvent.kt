package com.quarenia.trade.event.quotation

/**
 * Posted on the EventBus; receivers read coin.
 */
class QuotationSearchResultClickEvent(
    val coin: String?
)
