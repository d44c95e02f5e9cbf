package com.quarenia.trade.event.perpetual

import com.google.gson.JsonArray

/**
 * Posted on the EventBus; receivers read id, result.
 */
class PerpetualKLineResponseEvent @JvmOverloads constructor(
    val id: Int = 0,
    val result: JsonArray? = null
)
