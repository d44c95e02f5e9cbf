/*
 * Adapts a collector of operation types into a collector of requests by forwarding only each
 * request's flowType.
 */
package com.valnetia.mobilewidget.ui.quote.picker

import com.valnetia.mobilewidget.model.response.OperationType
import com.valnetia.mobilewidget.model.response.Request
import kotlinx.coroutines.flow.FlowCollector

internal class ResponseBodyMapper(
    private val upstream: FlowCollector<OperationType>
) : FlowCollector<Request> {

    override suspend fun emit(value: Request) {
        upstream.emit(value.flowType)
    }
}
