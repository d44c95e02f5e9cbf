package com.valnetia.mobilewidget.ui.payments.processing

import kotlinx.coroutines.flow.FlowCollector
import com.valnetia.mobilewidget.model.response.Transaction

/**
 * Maps each [Transaction] to its payment's confirmation flag and passes it on
 */
class BooleanMappingCollector(
    private val upstream: FlowCollector<Boolean>
) : FlowCollector<Transaction> {

    /**
     * Emits one Boolean per transaction, in order: true when the payment's confirmation is
     * required.
     */
    override suspend fun emit(value: Transaction) {
        upstream.emit(value.payment.confirmation.isRequired())
    }
}
