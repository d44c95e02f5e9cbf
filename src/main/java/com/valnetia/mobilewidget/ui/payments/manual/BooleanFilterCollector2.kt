/*
 * Forwards a Boolean flow to upstream but drops every false emission, so only true values pass
 * through.
 */
package com.valnetia.mobilewidget.ui.payments.manual

import kotlinx.coroutines.flow.FlowCollector

// Passes on only true values.
internal class BooleanFilterCollector2(
    private val upstream: FlowCollector<Boolean>
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        if (value) {
            upstream.emit(value)
        }
    }
}
