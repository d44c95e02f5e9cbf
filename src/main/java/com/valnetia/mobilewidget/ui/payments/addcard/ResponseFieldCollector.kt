/*
 * Forwards only the transaction status of each Transaction to a downstream collector that accepts
 * nullable statuses.
 */
package com.valnetia.mobilewidget.ui.payments.addcard

import com.valnetia.mobilewidget.model.response.Transaction
import com.valnetia.mobilewidget.model.response.TransactionStatus
import kotlinx.coroutines.flow.FlowCollector

/** Пробрасывает ровно одно поле объекта [Transaction] — [Transaction.transactionStatus]. */
class ResponseFieldCollector(
    private val downstream: FlowCollector<TransactionStatus?>
) : FlowCollector<Transaction> {

    override suspend fun emit(value: Transaction) {
        // A null status is passed on unchanged, so downstream must accept null.
        downstream.emit(value.transactionStatus)
    }
}
