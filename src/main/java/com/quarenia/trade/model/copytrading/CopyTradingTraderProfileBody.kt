package com.quarenia.trade.model.copytrading

/**
 * Carries optional trader profile fields, each defaulting to null.
 */
data class CopyTradingTraderProfileBody(
    val nickname: String? = null,
    val introduction: String? = null,
    val avatar: String? = null,
)
