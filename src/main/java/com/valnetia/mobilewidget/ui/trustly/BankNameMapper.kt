/*
 * Adapts a downstream String collector to take Transactions, forwarding each one's invoiceId in
 * order and suspending until downstream has handled it.
 */
package com.valnetia.mobilewidget.ui.trustly

import com.valnetia.mobilewidget.model.response.Transaction
import kotlinx.coroutines.flow.FlowCollector

private class BankNameMapper(private val downstream: FlowCollector<String>) : FlowCollector<Transaction> {
    override suspend fun emit(value: Transaction) {
        downstream.emit(value.invoiceId)
    }
}
