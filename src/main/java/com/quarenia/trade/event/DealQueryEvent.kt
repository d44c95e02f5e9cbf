package com.quarenia.trade.event

import com.quarenia.trade.model.websocket.trade.DealItem

/**
 * Posted on the EventBus; receivers read dealList.
 */
class DealQueryEvent(
    val dealList: List<DealItem>?
)
