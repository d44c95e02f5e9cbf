package com.quarenia.trade.event.account

/**
 * 账户名更新事件
 */
data class UpdateAccountNameEvent(
    val accountName: String
)
