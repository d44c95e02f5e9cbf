package com.valnetia.mobilewidget.ui.payments.methods

import com.valnetia.mobilewidget.model.response.OperationType
import com.valnetia.mobilewidget.model.response.Request
import kotlinx.coroutines.flow.FlowCollector

/**
 * Maps each Request to true only when its flowType is SELL_CRYPTO. Every other type maps to
 * false.
 */
class SellCryptoFlow(private val collector: FlowCollector<Boolean>) : FlowCollector<Request> {
    override suspend fun emit(value: Request) {
        collector.emit(value.flowType == OperationType.SELL_CRYPTO)
    }
}
