package com.quarenia.trade.event.perpetual

/**
 * 更新合约自选列表信息
 */
data class UpdatePerpetualCollectionListEvent(
    val isForward: Boolean
)
