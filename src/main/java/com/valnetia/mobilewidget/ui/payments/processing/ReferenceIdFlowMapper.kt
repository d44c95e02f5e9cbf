/*
 * Forwards each Transaction's rejectMessage, which may be null, to a String? collector; no other
 * transaction field is passed on.
 */
package com.valnetia.mobilewidget.ui.payments.processing

import com.valnetia.mobilewidget.model.response.Transaction
import kotlinx.coroutines.flow.FlowCollector

class ReferenceIdFlowMapper(
    private val delegate: FlowCollector<String?>
) : FlowCollector<Transaction> {

    override suspend fun emit(value: Transaction) = delegate.emit(value.rejectMessage)
}
