/*
 * Maps each transaction to the in-progress flag of its payment details and passes that flag
 * downstream.
 */
package com.valnetia.mobilewidget.ui.payments.manual

import com.valnetia.mobilewidget.model.response.Transaction
import kotlinx.coroutines.flow.FlowCollector

internal class MappingCollector(
    private val downstream: FlowCollector<Boolean>
) : FlowCollector<Transaction> {
    override suspend fun emit(value: Transaction) {
        // Reads through payment and details with no null checks, so both must be present.
        downstream.emit(value.payment.details.isInProgress)
    }
}
