package com.quarenia.trade.event.account

/**
 * Posted on the EventBus; receivers read currency.
 */
class UpdateCurrencyEvent(
    val currency: String?
)
