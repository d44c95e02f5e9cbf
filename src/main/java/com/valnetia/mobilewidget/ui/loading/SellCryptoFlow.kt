package com.valnetia.mobilewidget.ui.loading

import com.valnetia.mobilewidget.model.response.Request
import com.valnetia.mobilewidget.model.response.OperationType
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collector that forwards `true` downstream if a request's flow type is [OperationType.SELL_CRYPTO]
 */
internal class SellCryptoFlow(
    private val downstream: FlowCollector<Boolean>
) : FlowCollector<Request> {

    /**
     * This emits one Boolean per request, and false for every non-SELL_CRYPTO flow type.
     */
    override suspend fun emit(value: Request) {
        downstream.emit(value.flowType == OperationType.SELL_CRYPTO)
    }
}
