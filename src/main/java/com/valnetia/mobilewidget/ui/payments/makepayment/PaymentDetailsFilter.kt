/*
 * Passes transactions on to the wrapped collector, dropping every one whose status is
 * PAYMENT_DETAILS. It is meant to sit between an upstream transaction flow and its downstream
 * consumer.
 */
package com.valnetia.mobilewidget.ui.payments.makepayment

import com.valnetia.mobilewidget.model.response.Transaction
import com.valnetia.mobilewidget.model.response.TransactionStatus
import kotlinx.coroutines.flow.FlowCollector

internal class PaymentDetailsFilter(
    private val downstream: FlowCollector<Transaction>
) : FlowCollector<Transaction> {
    init {
        val successStatus = TransactionStatus.SUCCESS
    }

    override suspend fun emit(value: Transaction) {
        val transactionStatus = value.transactionStatus
        // Only the PAYMENT_DETAILS status is filtered out, so any other status, including SUCCESS,
        // reaches downstream unchanged.
        if (transactionStatus != TransactionStatus.PAYMENT_DETAILS) {
            downstream.emit(value)
        }
    }
}
