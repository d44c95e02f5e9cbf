/*
 * Collector adapter that forwards, for each transaction, the currency of its payment amount to a
 * string collector.
 */
package com.valnetia.mobilewidget.ui.payments.card_method

import com.valnetia.mobilewidget.model.response.Transaction
import kotlinx.coroutines.flow.FlowCollector

class ResponseFieldMapper(
    private val downstream: FlowCollector<String>
) : FlowCollector<Transaction?> {
    override suspend fun emit(value: Transaction?) {
        val cleared = value?.let { tx ->
            val payment = tx.payment
            val money = payment.amount
            money.currency
        } ?: ""
        downstream.emit(cleared)
    }
}
