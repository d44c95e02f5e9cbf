package com.quarenia.trade.event.perpetual

import com.quarenia.trade.model.websocket.trade.DealItem

/**
 * Posted on the EventBus; receivers read dealList.
 */
class PerpetualDealQueryEvent(
    val dealList: List<DealItem>?
)
