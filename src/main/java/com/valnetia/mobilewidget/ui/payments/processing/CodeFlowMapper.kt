/*
 * Forwards each Transaction's currency code to a String collector, converting the transaction with
 * toLocalRequest() once per emission.
 */
package com.valnetia.mobilewidget.ui.payments.processing

import com.valnetia.mobilewidget.model.response.Transaction
import kotlinx.coroutines.flow.FlowCollector

class CodeFlowMapper(
    private val delegate: FlowCollector<String>
) : FlowCollector<Transaction> {

    override suspend fun emit(value: Transaction) {
        delegate.emit(value.toLocalRequest().currencyCode)
    }
}
