package com.quarenia.trade.event

import com.quarenia.trade.model.websocket.trade.DealItem

/**
 * Posted on the EventBus; receivers read market, dealList.
 */
class DealUpdateEvent(
    val market: String?,
    val dealList: List<DealItem>?
)
