/*
 * Adapts a collector of transactions into one of booleans by emitting only each transaction's
 * isPaypal value.
 */
package com.valnetia.mobilewidget.ui.payments.bridgerpay

import com.valnetia.mobilewidget.model.response.Transaction
import kotlinx.coroutines.flow.FlowCollector

class BooleanMapCollector(

    private val desired: FlowCollector<Boolean>,

): FlowCollector<Transaction> {

    override suspend fun emit(streamValue: Transaction) {
        // Forwards the transaction's flag downstream.
        desired.emit(streamValue.isPaypal)
    }

}
