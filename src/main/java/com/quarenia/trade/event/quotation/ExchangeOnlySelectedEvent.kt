package com.quarenia.trade.event.quotation

/**
 * Posted on the EventBus; receivers read isOnlySelected.
 */
class ExchangeOnlySelectedEvent(
    val isOnlySelected: Boolean
)
