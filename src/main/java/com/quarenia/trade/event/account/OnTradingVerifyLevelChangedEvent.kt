package com.quarenia.trade.event.account

/**
 * Posted on the EventBus; receivers read frequency.
 */
class OnTradingVerifyLevelChangedEvent(
    val frequency: String?
)
