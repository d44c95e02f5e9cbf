/*
 * Passes each true value on to the wrapped downstream collector and drops every false value.
 */
package com.quarenia.trade.modules.support.aibot

import kotlinx.coroutines.flow.FlowCollector

class FilteredBooleanCollector(
    private val downstream: FlowCollector<Boolean>
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        if (value) {
            downstream.emit(value)
        }
    }
}
