/*
 * Forwards only true values from a Boolean flow to the wrapped collector and drops every false
 * value.
 */
package com.valnetia.mobilewidget.ui.payments.manual

import kotlinx.coroutines.flow.FlowCollector

internal class BooleanFilterCollector(private val collector: FlowCollector<Any?>) : FlowCollector<Boolean> {

    override suspend fun emit(value: Boolean) {
        if (value) {
            collector.emit(value)
        }
    }
}
