package com.quarenia.trade.event.perpetual

/**
 * Posted on the EventBus; receivers read market, depthAccuracy.
 */
class PerpetualUpdateDepthAccuracyEvent(
    val market: String?,
    val depthAccuracy: String?
)
