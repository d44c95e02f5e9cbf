package com.valnetia.mobilewidget.ui.payments.processing

import kotlinx.coroutines.flow.FlowCollector
import com.valnetia.mobilewidget.model.response.PaymentStatus

/**
 * Maps a payment status to the processing status shown in the message view.
 */
class PaymentStatusMapper(
    private val statusCollector: FlowCollector<PaymentProcessingStatus>
) : FlowCollector<PaymentStatus> {
    override suspend fun emit(value: PaymentStatus) {
        // Any status not listed here, including statuses added later, is shown as processing.
        val messageViewStatus = when (value) {
            PaymentStatus.Pending -> PaymentProcessingStatus.PAYMENT_PENDING
            PaymentStatus.PayoutWaiting -> PaymentProcessingStatus.CRYPTO_PAYOUT
            PaymentStatus.Review -> PaymentProcessingStatus.CRYPTO_PAYMENT_REVIEW
            else -> PaymentProcessingStatus.PROCESSING
        }

        statusCollector.emit(messageViewStatus)
    }
}
