package com.valnetia.mobilewidget.ui.payments.processing

import kotlinx.coroutines.flow.FlowCollector
import com.valnetia.mobilewidget.model.response.Request2

/**
 * Maps each response to its success flag.
 */
class SuccessFlowFilter(
    private val collector: FlowCollector<Boolean>
) : FlowCollector<Request2> {
    /**
     * Every response yields exactly one flag downstream; none is dropped.
     */
    override suspend fun emit(value: Request2) {
        collector.emit(value.isSuccess)
    }
}
