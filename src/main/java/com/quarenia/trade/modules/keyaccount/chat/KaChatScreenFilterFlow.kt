/*
 * Wraps an upstream Boolean flow so its collectors receive only the true values, filtered by
 * KaChatScreenFilterCollector; the upstream runs only when collect is called.
 */
package com.quarenia.trade.modules.keyaccount.chat

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class KaChatScreenFilterFlow(
    private val upstream: Flow<Boolean>,
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(KaChatScreenFilterCollector(collector))
    }
}
