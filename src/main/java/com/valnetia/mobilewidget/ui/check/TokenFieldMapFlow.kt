/*
 * Maps each Transaction in an untyped flow to its transactionStatus and emits that status to the
 * wrapped collector.
 */
package com.valnetia.mobilewidget.ui.check

import com.valnetia.mobilewidget.model.response.Transaction
import com.valnetia.mobilewidget.model.response.TransactionStatus
import kotlinx.coroutines.flow.FlowCollector

@Suppress("UNCHECKED_CAST")
class TokenFieldMapFlow<T>(
    val tx: FlowCollector<TransactionStatus>,
) : FlowCollector<Any?> {
    override suspend fun emit(info: Any?) {
        // A value that is not a Transaction fails this cast with ClassCastException, which
        // propagates out of the upstream collection.
        val status = (info as Transaction).transactionStatus
        tx.emit(status)
    }
}
