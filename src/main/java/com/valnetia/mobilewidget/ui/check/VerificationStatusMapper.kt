/*
 * Maps each transaction to a Boolean that is true only when its status is VERIFICATION or
 * PAYMENT_CHECKS and false for any other status.
 */
package com.valnetia.mobilewidget.ui.check

import com.valnetia.mobilewidget.model.response.Transaction
import com.valnetia.mobilewidget.model.response.TransactionStatus
import kotlinx.coroutines.flow.FlowCollector

internal class VerificationStatusMapper(
    private val upstream: FlowCollector<Boolean>,
) : FlowCollector<Transaction> {

    override suspend fun emit(value: Transaction) =
        upstream.emit(value.transactionStatus
            .let { it == TransactionStatus.VERIFICATION || it == TransactionStatus.PAYMENT_CHECKS })
}
