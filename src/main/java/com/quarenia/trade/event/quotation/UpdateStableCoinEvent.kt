package com.quarenia.trade.event.quotation

/**
 * Posted on the EventBus; receivers read coin.
 */
class UpdateStableCoinEvent(
    val coin: String?
)
