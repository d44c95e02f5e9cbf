/*
 * Maps each transaction to a Boolean for the delegate: true only when its status is VERIFICATION
 * and its verification is no longer pending; any other status gives false.
 */
package com.valnetia.mobilewidget.ui.payments.processing

import com.valnetia.mobilewidget.model.response.Transaction
import com.valnetia.mobilewidget.model.response.TransactionStatus
import kotlinx.coroutines.flow.FlowCollector

class VerificationMapCollector(
    private val delegate: FlowCollector<Boolean>,
) : FlowCollector<Transaction> {
    override suspend fun emit(value: Transaction) {
        delegate.emit(
            value.transactionStatus == TransactionStatus.VERIFICATION &&
                !value.verification.isPending,
        )
    }
}
