/*
 * Wraps a collector and forwards each TransactionStatus except PAYOUT_DETAILS, keeping the order
 * of the rest. The downstream collector never sees that status, and collection goes on after it.
 */
package com.valnetia.mobilewidget.ui.payments.addcard

import com.valnetia.mobilewidget.model.response.TransactionStatus

class PayoutFilterCollector(
    private val upstream: kotlinx.coroutines.flow.FlowCollector<TransactionStatus>
) : kotlinx.coroutines.flow.FlowCollector<TransactionStatus> {
    override suspend fun emit(value: TransactionStatus) {
        if (value != TransactionStatus.PAYOUT_DETAILS) {
            upstream.emit(value)
        }
        // For PAYOUT_DETAILS, we just ignore and continue
    }
}
