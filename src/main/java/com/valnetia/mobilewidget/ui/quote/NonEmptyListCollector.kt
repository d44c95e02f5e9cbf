package com.valnetia.mobilewidget.ui.quote

import kotlinx.coroutines.flow.FlowCollector

/**
 * Forwards only non-empty lists to the wrapped collector.
 */
internal class NonEmptyListCollector(
    private val upstream: FlowCollector<List<*>>,
) : FlowCollector<List<*>> {
    override suspend fun emit(value: List<*>) {
        // Empty lists are dropped, so the wrapped collector never receives them.
        if (value.isNotEmpty()) {
            upstream.emit(value)
        }
    }
}
