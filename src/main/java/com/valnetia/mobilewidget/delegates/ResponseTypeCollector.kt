package com.valnetia.mobilewidget.delegates

import com.valnetia.mobilewidget.model.response.OperationType
import com.valnetia.mobilewidget.model.response.Request2
import kotlinx.coroutines.flow.FlowCollector

class ResponseTypeCollector(
    private val upstream: FlowCollector<OperationType?>
) : FlowCollector<Request2?> {
    /**
     * A null request is forwarded as a null type rather than dropped.
     */
    override suspend fun emit(request: Request2?) = upstream.emit(request?.flowType)
}
