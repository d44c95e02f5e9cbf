package com.quarenia.trade.event.perpetual

/**
 * 止盈/止损价格类型
 */
data class PerpetualStopPriceTypeChangeEvent(
    val takeProfitType: Int? = null,
    val stopLossType: Int? = null
)
