package com.quarenia.trade.event.copytrading

import com.quarenia.trade.model.perpetual.PerpetualMarketInfo

/**
 * 跟单市场信息更新事件
 */
data class CopyTradingMarketInfoUpdateEvent(
    val copyTradingMarketInfo: PerpetualMarketInfo
)
