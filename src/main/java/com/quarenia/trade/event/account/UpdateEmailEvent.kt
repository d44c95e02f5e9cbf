package com.quarenia.trade.event.account

/**
 * Posted on the EventBus; receivers read email.
 */
class UpdateEmailEvent(
    val email: String?
)
