/*
 * Adapts a transaction collector so that only each transaction's status reaches the downstream
 * collector, which also accepts null.
 */
package com.valnetia.mobilewidget.ui.payments.bridgerpay

import com.valnetia.mobilewidget.model.response.Transaction
import com.valnetia.mobilewidget.model.response.TransactionStatus
import kotlinx.coroutines.flow.FlowCollector

class FieldMapCollector(

    private val desired: FlowCollector<TransactionStatus?>,

): FlowCollector<Transaction> {

    override suspend fun emit(v: Transaction) {
        // Forwards the transaction's status downstream.
        desired.emit(v.transactionStatus)
    }

}
