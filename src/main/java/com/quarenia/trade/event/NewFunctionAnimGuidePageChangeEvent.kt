package com.quarenia.trade.event

/**
 * Posted on the EventBus; receivers read position.
 */
class NewFunctionAnimGuidePageChangeEvent(
    val position: Int
)
