package com.quarenia.trade.event.account

/**
 * Posted on the EventBus; receivers read mobile.
 */
class UpdateMobileEvent(
    val mobile: String?
)
