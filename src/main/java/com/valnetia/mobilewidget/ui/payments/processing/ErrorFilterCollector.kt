/*
 * Filters transactions before they reach the wrapped collector: only those carrying a non-null
 * error are forwarded, and successful ones are dropped without notice.
 */
package com.valnetia.mobilewidget.ui.payments.processing

import com.valnetia.mobilewidget.model.response.Transaction
import kotlinx.coroutines.flow.FlowCollector

// Passes on only transactions whose error is set
class ErrorFilterCollector(
    private val downstream: FlowCollector<Transaction>
) : FlowCollector<Transaction> {
    override suspend fun emit(value: Transaction) {
        if (value.error != null) {
            downstream.emit(value)
        }
    }
}
