package com.valnetia.mobilewidget.ui.payments.methods

import com.valnetia.mobilewidget.model.response.Request2
import kotlinx.coroutines.flow.FlowCollector

/**
 * Forwards each request's type unchanged, including null.
 */
class TypeStringFlow(private val collector: FlowCollector<String?>) : FlowCollector<Request2> {
    override suspend fun emit(value: Request2) {
        collector.emit(value.type)
    }
}
