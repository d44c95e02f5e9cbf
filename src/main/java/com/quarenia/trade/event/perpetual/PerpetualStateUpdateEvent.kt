package com.quarenia.trade.event.perpetual

import com.quarenia.trade.model.perpetual.PerpetualStateData

/**
 * Posted on the EventBus; receivers read perpetualStateMap.
 */
class PerpetualStateUpdateEvent(
    val perpetualStateMap: HashMap<String, PerpetualStateData>?
)
