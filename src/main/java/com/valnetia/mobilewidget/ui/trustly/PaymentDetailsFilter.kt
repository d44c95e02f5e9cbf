package com.valnetia.mobilewidget.ui.trustly

import com.valnetia.mobilewidget.model.response.Transaction
import com.valnetia.mobilewidget.model.response.TransactionStatus
import kotlinx.coroutines.flow.FlowCollector

/**
 * Filters transactions.
 *
 * Logic:
 *     - ignores Transaction with status == PAYMENT_DETAILS
 *     - forwards all other Transaction values unchanged
 */
internal class PaymentDetailsFilter(
    private val downstream: FlowCollector<Transaction>
) : FlowCollector<Transaction> {

    override suspend fun emit(
        value: Transaction
    ) {

        // Ignore PAYMENT_DETAILS status
        if (value.transactionStatus == TransactionStatus.PAYMENT_DETAILS) {
            // Dropped values cause no emission, so downstream gets nothing when every transaction
            // has this status.
            return
        }

        // Forward Transaction unchanged
        downstream.emit(value)
    }
}
