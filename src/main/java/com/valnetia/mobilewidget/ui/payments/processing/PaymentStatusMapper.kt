/*
 * Translates each transaction status into a processing status and emits it to the wrapped
 * collector, one output per input.
 */
package com.valnetia.mobilewidget.ui.payments.processing

import kotlinx.coroutines.flow.FlowCollector
import com.valnetia.mobilewidget.model.response.TransactionStatus

/**
 * Maps a payment status to the processing status shown in the message view.
 */
class PaymentStatusMapper(
    private val statusCollector: FlowCollector<PaymentProcessingStatus>
) : FlowCollector<TransactionStatus> {
    override suspend fun emit(value: TransactionStatus) {
        // Only the three waiting or review statuses get specific states; every other status,
        // including verification, collapses to PROCESSING.
        val messageViewStatus = when (value) {
            TransactionStatus.PAYMENT_WAITING -> PaymentProcessingStatus.PAYMENT_PENDING
            TransactionStatus.PAYOUT_WAITING -> PaymentProcessingStatus.CRYPTO_PAYOUT
            TransactionStatus.PAYMENT_REVIEW -> PaymentProcessingStatus.CRYPTO_PAYMENT_REVIEW
            else -> PaymentProcessingStatus.PROCESSING
        }

        statusCollector.emit(messageViewStatus)
    }
}
