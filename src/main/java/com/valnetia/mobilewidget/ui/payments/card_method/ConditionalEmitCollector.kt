/*
 * Filters strings, forwarding only those for which the view model's resolveErrorState returns
 * null.
 */
package com.valnetia.mobilewidget.ui.payments.card_method

import kotlinx.coroutines.flow.FlowCollector

class ConditionalEmitCollector(private val upstream: FlowCollector<String>, private val owner: SellCardMethodViewModel) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        // Values with a non-null result are dropped, and nothing takes their place.
        if (owner.resolveErrorState(value) == null) upstream.emit(value)
    }
}
