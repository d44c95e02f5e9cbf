/*
 * Forwards, for each incoming transaction, true when it is non-null and false when it is null.
 */
package com.valnetia.mobilewidget.core.service

import com.valnetia.mobilewidget.model.response.Transaction
import kotlinx.coroutines.flow.FlowCollector

internal class HasQuoteFlow(private val downStream: FlowCollector<Boolean>) : FlowCollector<Transaction?> {
    override suspend fun emit(value: Transaction?) {
        downStream.emit(value != null)
    }
}
