/*
 * Maps each transaction to its bank details and passes them downstream. A transaction with no bank
 * details is forwarded as null rather than skipped.
 */
package com.valnetia.mobilewidget.ui.payments.manual

import com.valnetia.mobilewidget.model.response.BankDetails
import com.valnetia.mobilewidget.model.response.Transaction
import kotlinx.coroutines.flow.FlowCollector

internal class FieldExtractCollector(
    private val downstream: FlowCollector<BankDetails?>
) : FlowCollector<Transaction> {
    override suspend fun emit(value: Transaction) {
        downstream.emit(value.bankDetails)
    }
}
