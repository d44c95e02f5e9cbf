package com.quarenia.trade.event.perpetual

/**
 * 合约委托更新
 */
data class PerpetualOrderUpdateEvent(
    val market: String,
    val perpetualTransactionType: Int
)
