/*
 * Forwards only false values to the wrapped collector, silently dropping every true emission.
 */
package com.valnetia.mobilewidget

import kotlinx.coroutines.flow.FlowCollector

internal class FilteredFlowCollector(
    private val upstream: FlowCollector<Boolean>,
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        if (!value) {
            upstream.emit(value)
        }
    }
}
