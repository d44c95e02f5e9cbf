package com.quarenia.trade.event.quotation

/**
 * Posted on the EventBus; receivers read sortMode, tabPosition.
 */
class UpdateCoinSortTypeEvent(
    val sortMode: String?,
    val tabPosition: Int
)
