package com.quarenia.trade.event.assets

/**
 * Posted on the EventBus; receivers read page.
 */
class AssetsPageChangeEvent(
    val page: Int
)
