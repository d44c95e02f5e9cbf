package com.quarenia.trade.event.account

/**
 * Posted on the EventBus; receivers read userId.
 */
class LogoutEvent(
    val userId: String?
)
