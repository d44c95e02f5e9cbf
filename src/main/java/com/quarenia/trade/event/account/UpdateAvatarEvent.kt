package com.quarenia.trade.event.account

/**
 * 头像更新事件
 */
data class UpdateAvatarEvent(
    val avatar: String
)
