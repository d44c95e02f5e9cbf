/*
 * Forwards only true values to the downstream collector and drops every false emission.
 */
package com.quarenia.trade.modules.keyaccount.chat

import kotlinx.coroutines.flow.FlowCollector

class KaChatScreenFilterCollector(
    private val downstream: FlowCollector<Boolean>,
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        if (value) {
            downstream.emit(value)
        }
    }
}
