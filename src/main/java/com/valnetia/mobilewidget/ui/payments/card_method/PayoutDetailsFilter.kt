/*
 * Sits in front of another status collector, suspending on downstream only for statuses it lets
 * through.
 */
package com.valnetia.mobilewidget.ui.payments.card_method

import com.valnetia.mobilewidget.model.response.TransactionStatus
import kotlinx.coroutines.flow.FlowCollector

// Forwards every status except PAYOUT_DETAILS.
class PayoutDetailsFilter(private val downstream: FlowCollector<TransactionStatus>) : kotlinx.coroutines.flow.FlowCollector<TransactionStatus> {
    override suspend fun emit(value: TransactionStatus) {
        // A PAYOUT_DETAILS status returns at once, so upstream goes on to the next status.
        if (value != TransactionStatus.PAYOUT_DETAILS) {
            downstream.emit(value)
        }
    }
}
