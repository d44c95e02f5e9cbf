/*
 * A collector stage that turns each transaction into its status and forwards it, giving exactly
 * one emission per transaction.
 */
package com.valnetia.mobilewidget.ui.check

import com.valnetia.mobilewidget.model.response.Transaction
import com.valnetia.mobilewidget.model.response.TransactionStatus
import kotlinx.coroutines.flow.FlowCollector

class PaymentTypeMapFlow(
    private val downstream: FlowCollector<TransactionStatus>
) : FlowCollector<Transaction> {
    override suspend fun emit(value: Transaction) {
        // Nothing is filtered here.
        downstream.emit(value.transactionStatus)
    }
}
