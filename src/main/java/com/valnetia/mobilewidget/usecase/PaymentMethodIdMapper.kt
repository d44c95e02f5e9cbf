package com.valnetia.mobilewidget.usecase

// Emits the id of the transaction's first item, or null if there is none.
class PaymentMethodIdMapper(
    val downstream: kotlinx.coroutines.flow.FlowCollector<String?>,
) : kotlinx.coroutines.flow.FlowCollector<com.valnetia.mobilewidget.model.response.Transaction> {
    override suspend fun emit(value: com.valnetia.mobilewidget.model.response.Transaction) {
        // Null when items is null or empty. Items after the first are ignored.
        downstream.emit(value.verification.status.items?.firstOrNull()?.id)
    }
}
