package com.quarenia.trade.model.assets

/**
 * Wraps the flag so it serializes as an object with a subscribed key.
 */
data class DepositMaintainSubscription(
    val subscribed: Boolean  // false: 不订阅；true: 订阅
)
