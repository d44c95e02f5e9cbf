package com.quarenia.trade.event.perpetual

/**
 * 合约策略行情更新
 */
data class PerpetualStrategyMarketInfoUpdateEvent(val market: String)
