/*
 * A collector stage that drops false booleans.
 */
package com.valnetia.mobilewidget.ui.check

import kotlinx.coroutines.flow.FlowCollector

// Passes on only true values.
class TrueFilterFlow(
    private val downstream: FlowCollector<Boolean>
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        // For example, true, false, true reaches downstream as true, true.
        if (value) {
            downstream.emit(value)
        }
    }
}
