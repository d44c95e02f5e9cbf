/*
 * Maps each emitted transaction to its transaction status and forwards only that status.
 */
package com.valnetia.mobilewidget.ui.payments.apmpayout

import com.valnetia.mobilewidget.model.response.Transaction
import kotlinx.coroutines.flow.FlowCollector

class PayoutStatusCollector(
    private val upstream: FlowCollector<Any?>
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // A null value or one that is not a Transaction fails the cast and throws.
        val transaction = value as Transaction
        val status = transaction.transactionStatus
        upstream.emit(status)
    }
}
