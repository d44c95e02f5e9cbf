/*
 * Forwards each transaction to the wrapped collector unless it is in verification status while
 * verification is not required.
 */
package com.valnetia.mobilewidget.ui.payments.processing

import kotlinx.coroutines.flow.FlowCollector
import com.valnetia.mobilewidget.model.response.Transaction

/**
 * Passes transactions on unless they are in verification status without required verification.
 */
class NonVerificationFilter(
    private val collector: FlowCollector<Transaction>
) : FlowCollector<Transaction> {
    override suspend fun emit(value: Transaction) {
        val notVerification = value.transactionStatus != com.valnetia.mobilewidget.model.response.TransactionStatus.VERIFICATION

        // Example: a VERIFICATION transaction with isRequired false is dropped, while any other
        // status passes whatever the flag says.
        if (notVerification || value.verification.isRequired) {
            collector.emit(value)
        }
    }
}
