package com.quarenia.trade.event

import com.quarenia.trade.model.assets.state.StateData

/**
 * Posted on the EventBus; receivers read stateMap.
 */
class StateUpdateEvent(
    val stateMap: HashMap<String, StateData>?
)
