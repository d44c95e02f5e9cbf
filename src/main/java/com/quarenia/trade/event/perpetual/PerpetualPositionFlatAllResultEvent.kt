package com.quarenia.trade.event.perpetual

/**
 * 全部平仓
 */
data class PerpetualPositionFlatAllResultEvent(
    val market: String,
    val isSuccess: Boolean,
    val perpetualTransactionType: Int
)
