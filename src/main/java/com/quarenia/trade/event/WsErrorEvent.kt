package com.quarenia.trade.event

import com.quarenia.trade.base.model.WsError

/**
 * Posted on the EventBus; receivers read id, error.
 */
class WsErrorEvent @JvmOverloads constructor(
    val id: Int = 0,
    val error: WsError? = null
)
