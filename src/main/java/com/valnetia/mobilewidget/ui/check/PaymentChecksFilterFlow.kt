/*
 * A collector stage that forwards transaction statuses downstream and drops one of them.
 */
package com.valnetia.mobilewidget.ui.check

import com.valnetia.mobilewidget.model.response.TransactionStatus
import kotlinx.coroutines.flow.FlowCollector

// Passes every status on except PAYMENT_CHECKS.
class PaymentChecksFilterFlow(
    private val downstream: FlowCollector<TransactionStatus>
) : FlowCollector<TransactionStatus> {
    override suspend fun emit(value: TransactionStatus) {
        // For example, VERIFICATION passes through, while PAYMENT_CHECKS is dropped and nothing is
        // emitted for it.
        if (value != TransactionStatus.PAYMENT_CHECKS) {
            downstream.emit(value)
        }
    }
}
