package com.valnetia.mobilewidget.ui.quote.picker

import com.valnetia.mobilewidget.model.response.OperationType
import com.valnetia.mobilewidget.model.response.Request
import kotlinx.coroutines.flow.FlowCollector

class SelectionModeFlow(
    private val upstream: FlowCollector<OperationType>,
) : FlowCollector<Request> {

    /**
     * Forwards only each request's flow type; the other Request fields are dropped.
     */
    override suspend fun emit(value: Request) {
        upstream.emit(value.flowType)
    }
}
