package com.quarenia.trade.event.perpetual

/**
 * 合约持仓更新
 */
data class PerpetualPositionUpdateEvent(
    val perpetualTransactionType: Int
)
