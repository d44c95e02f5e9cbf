/*
 * Adapts a request collector into an operation-type collector by forwarding each request's
 * flowType, or null for a null request.
 */
package com.valnetia.mobilewidget.delegates

import com.valnetia.mobilewidget.model.response.OperationType
import com.valnetia.mobilewidget.model.response.Request
import kotlinx.coroutines.flow.FlowCollector

class ResponseTypeCollector(
    private val upstream: FlowCollector<OperationType?>
) : FlowCollector<Request?> {
    override suspend fun emit(request: Request?) = upstream.emit(request?.flowType)
}
