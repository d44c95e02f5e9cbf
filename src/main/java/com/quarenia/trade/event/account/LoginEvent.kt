package com.quarenia.trade.event.account

/**
 * Posted on the EventBus; receivers read needReFetchUserInfo.
 */
class LoginEvent @JvmOverloads constructor(
    @JvmField val needReFetchUserInfo: Boolean = false
)
