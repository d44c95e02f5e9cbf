package com.valnetia.mobilewidget.ui.quote.picker

import com.valnetia.mobilewidget.model.response.OperationType
import com.valnetia.mobilewidget.model.response.Request2
import kotlinx.coroutines.flow.FlowCollector

internal class ResponseBodyMapper(
    private val upstream: FlowCollector<OperationType>
) : FlowCollector<Request2> {

    /**
     * Forwards only each request's flowType; the rest of the request is dropped.
     */
    override suspend fun emit(value: Request2) {
        upstream.emit(value.flowType)
    }
}
