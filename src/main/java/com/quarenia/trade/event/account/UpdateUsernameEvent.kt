package com.quarenia.trade.event.account

/**
 * 用户名更新事件
 */
data class UpdateUsernameEvent(
    val username: String
)
