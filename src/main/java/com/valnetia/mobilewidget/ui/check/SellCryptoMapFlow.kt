package com.valnetia.mobilewidget.ui.check

import com.valnetia.mobilewidget.model.response.OperationType
import com.valnetia.mobilewidget.model.response.Request
import kotlinx.coroutines.flow.FlowCollector

// Maps each request to whether it is a crypto sale.
class SellCryptoMapFlow(
    private val downstream: FlowCollector<Boolean>
) : FlowCollector<Request> {
    override suspend fun emit(value: Request) {
        // Any other operation type maps to false. Each request yields exactly one Boolean.
        downstream.emit(value.flowType == OperationType.SELL_CRYPTO)
    }
}
