package com.valnetia.mobilewidget.usecase

import com.valnetia.mobilewidget.model.response.Transaction
import com.valnetia.mobilewidget.model.response.TransactionStatus
import kotlinx.coroutines.flow.FlowCollector

/** Forwards the status of each transaction; a missing transaction counts as ongoing. */
class PaymentStatusCollector(val downstream: FlowCollector<TransactionStatus?>) : FlowCollector<Transaction?> {
    override suspend fun emit(value: Transaction?) {
        // A null transaction is emitted as ONGOING, so downstream never receives null even though
        // its type allows it.
        downstream.emit(value?.transactionStatus ?: TransactionStatus.ONGOING)
    }
}
