package com.quarenia.trade.event.perpetual

import com.quarenia.trade.model.websocket.trade.DealItem

/**
 * Posted on the EventBus; receivers read market, dealList.
 */
class PerpetualDealUpdateEvent(
    val market: String?,
    val dealList: List<DealItem>?
)
