/*
 * Converts each request into its isSuccess flag and emits it, so no request is dropped.
 */
package com.valnetia.mobilewidget.ui.payments.processing

import kotlinx.coroutines.flow.FlowCollector
import com.valnetia.mobilewidget.model.response.Request

/**
 * Maps each response to its success flag.
 */
class SuccessFlowFilter(
    private val collector: FlowCollector<Boolean>
) : FlowCollector<Request> {
    override suspend fun emit(value: Request) {
        collector.emit(value.isSuccess)
    }
}
