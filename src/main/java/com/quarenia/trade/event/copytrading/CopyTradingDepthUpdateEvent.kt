package com.quarenia.trade.event.copytrading

import com.quarenia.trade.model.perpetual.PerpetualDepthData

/**
 * 跟单深度更新事件
 */
data class CopyTradingDepthUpdateEvent(
    val depthData: PerpetualDepthData
)
