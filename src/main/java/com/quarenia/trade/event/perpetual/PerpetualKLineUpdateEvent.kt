package com.quarenia.trade.event.perpetual

import com.google.gson.JsonArray

/**
 * Posted on the EventBus; receivers read method, params.
 */
class PerpetualKLineUpdateEvent @JvmOverloads constructor(
    val method: String? = null,
    val params: JsonArray? = null
)
