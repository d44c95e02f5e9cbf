/*
 * Collector adapter that formats each transaction's payment amount as a title string for a
 * downstream collector.
 */
package com.valnetia.mobilewidget.ui.payments.card_method

import com.valnetia.mobilewidget.model.response.Transaction
import kotlinx.coroutines.flow.FlowCollector

class ResponseTitleMapper(
    private val downstream: FlowCollector<String>
) : FlowCollector<Transaction> {
    override suspend fun emit(value: Transaction) {
        val raw = value.payment.amount
        // For example, amount "10.00" with currency "EUR" becomes "10.00 EUR".
        val mapped = raw.amount + " " + raw.currency
        downstream.emit(mapped)
    }
}
