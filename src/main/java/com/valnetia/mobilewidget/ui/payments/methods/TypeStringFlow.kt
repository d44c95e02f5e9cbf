/*
 * Forwards each Request as the name of its flowType, e.g. SELL_CRYPTO, so downstream compares
 * plain strings.
 */
package com.valnetia.mobilewidget.ui.payments.methods

import com.valnetia.mobilewidget.model.response.Request
import kotlinx.coroutines.flow.FlowCollector

class TypeStringFlow(private val collector: FlowCollector<String?>) : FlowCollector<Request> {
    override suspend fun emit(value: Request) {
        collector.emit(value.flowType.name)
    }
}
