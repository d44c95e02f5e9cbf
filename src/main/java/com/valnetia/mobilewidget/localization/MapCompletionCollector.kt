/*
 * Turns every localization map, including null, into a Unit signal, dropping its content.
 */
package com.valnetia.mobilewidget.localization

import kotlinx.coroutines.flow.FlowCollector

// Emits Unit for every localization map
class MapCompletionCollector(
    private val downstream: FlowCollector<Unit>
) : FlowCollector<Map<String, String>?> {
    override suspend fun emit(value: Map<String, String>?) {
        downstream.emit(Unit)
    }
}
