package com.valnetia.mobilewidget.delegates

import com.valnetia.mobilewidget.model.response.PaymentMethod2
import kotlinx.coroutines.flow.FlowCollector

// Maps a payment method to its display name
class ResponseFieldMapper(
    private val downstream: FlowCollector<String?>
) : FlowCollector<PaymentMethod2?> {
    /**
     * A null payment method still emits null downstream instead of being skipped.
     */
    override suspend fun emit(value: PaymentMethod2?) {
        downstream.emit(value?.displayName)
    }
}
