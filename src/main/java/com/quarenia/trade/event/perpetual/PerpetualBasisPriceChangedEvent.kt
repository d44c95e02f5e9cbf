package com.quarenia.trade.event.perpetual

/**
 * 基准价格更新
 */
data class PerpetualBasisPriceChangedEvent(
    val perpetualTransactionType: Int
)
