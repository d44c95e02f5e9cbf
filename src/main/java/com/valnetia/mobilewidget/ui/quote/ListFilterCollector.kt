package com.valnetia.mobilewidget.ui.quote

import kotlinx.coroutines.flow.FlowCollector

/**
 * ListFilterCollector keeps only non-empty list events from the flow.
 */
internal class ListFilterCollector(
    private val upstream: FlowCollector<List<*>>,
) : FlowCollector<List<*>> {
    override suspend fun emit(value: List<*>) {
        // This check matches NonEmptyListCollector: empty lists never reach the upstream
        // collector.
        if (value.isNotEmpty()) {
            upstream.emit(value)
        }
    }
}
