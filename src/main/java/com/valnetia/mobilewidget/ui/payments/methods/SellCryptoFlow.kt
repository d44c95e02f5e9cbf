package com.valnetia.mobilewidget.ui.payments.methods

import com.valnetia.mobilewidget.model.response.OperationType
import com.valnetia.mobilewidget.model.response.Request2
import kotlinx.coroutines.flow.FlowCollector

/**
 * Maps each Request2 to true only when its flowType is SELL_CRYPTO. Every other type maps to
 * false.
 */
class SellCryptoFlow(private val collector: FlowCollector<Boolean>) : FlowCollector<Request2> {
    override suspend fun emit(value: Request2) {
        collector.emit(value.flowType == OperationType.SELL_CRYPTO)
    }
}
