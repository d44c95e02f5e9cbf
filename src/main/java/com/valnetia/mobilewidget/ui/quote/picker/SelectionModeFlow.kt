package com.valnetia.mobilewidget.ui.quote.picker

import com.valnetia.mobilewidget.model.response.OperationType
import com.valnetia.mobilewidget.model.response.Request2
import kotlinx.coroutines.flow.FlowCollector

class SelectionModeFlow(
    private val upstream: FlowCollector<OperationType>,
) : FlowCollector<Request2> {

    /**
     * Forwards only each request's flow type; the other Request2 fields are dropped.
     */
    override suspend fun emit(value: Request2) {
        upstream.emit(value.flowType)
    }
}
