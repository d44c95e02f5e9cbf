/*
 * Passes only true values on to the delegate collector and silently drops every false emission.
 */
package com.valnetia.mobilewidget.ui.payments.processing

import kotlinx.coroutines.flow.FlowCollector

class FilteringCollector(
    private val delegate: FlowCollector<Boolean>,
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        if (value) delegate.emit(value)
    }
}
