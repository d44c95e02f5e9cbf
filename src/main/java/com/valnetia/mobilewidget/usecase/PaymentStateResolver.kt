/*
 * Turns the current invoice, the payment request's operation type and any locally saved payment
 * into one PaymentResult. A locally initiated payment wins over everything else. Otherwise the
 * result follows the ordinal of the invoice's transaction status. Statuses with no explicit branch
 * go on to the operation type's ordinal, which hands off to the use case's own payment checks.
 */
package com.valnetia.mobilewidget.usecase

import kotlinx.coroutines.flow.asStateFlow
import com.valnetia.mobilewidget.model.local.AccountBlocked
import com.valnetia.mobilewidget.model.local.ContinueFlow
import com.valnetia.mobilewidget.model.local.CloseDestination
import com.valnetia.mobilewidget.model.local.DocumentsRequired
import com.valnetia.mobilewidget.model.local.ExitDestination
import com.valnetia.mobilewidget.model.local.ManualPaymentWaiting
import com.valnetia.mobilewidget.model.local.PaymentError
import com.valnetia.mobilewidget.model.local.PaymentProcessing
import com.valnetia.mobilewidget.model.local.PaymentResult
import com.valnetia.mobilewidget.repository.impl.LoadingFlow
import com.valnetia.mobilewidget.repository.impl.TransactionFlow
import kotlinx.coroutines.flow.first

class PaymentStateResolver(
    private val useCase: PaymentAvailabilityUseCase,
) {
    suspend fun execute(): PaymentResult {
        val invoice = TransactionFlow(useCase.invoiceRepository.source).first()
        val operationType = useCase.paymentRepository.request.first().flowType
        val localPayment = (useCase.paymentRepository.source).asStateFlow().first()
        // The match is exact and case-sensitive. For example, a local status of
        // "payment_initiated" returns PaymentProcessing even when the invoice status ordinal is 0
        // (rejected).
        if (localPayment != null && localPayment.status == "payment_initiated") {
            return PaymentProcessing(invoice.invoiceId)
        }

        // Branches follow the declaration order of the transaction status enum.
        return when (invoice.transactionStatus.ordinal) {
            0 -> PaymentError(invoice.rejectMessage)
            1, 11 -> PaymentProcessing(invoice.invoiceId)
            2, 8 -> {
                // A pending verification is checked before the blocked status, so a pending
                // account that is also blocked gets DocumentsRequired.
                val hasTicketDocs = invoice.verification.isPending

                when {
                    hasTicketDocs -> DocumentsRequired
                    // The status is trimmed and compared without regard to case, so " Blocked "
                    // yields AccountBlocked.
                    invoice.verification.base.status.trim().equals("blocked", ignoreCase = true) -> AccountBlocked
                    else -> ContinueFlow
                }
            }
            3, 7 -> ExitDestination
            4 -> CloseDestination
            // Ordinal 10 yields the shared ManualPaymentWaiting instance only when the
            // manual-payment flag is set; otherwise it is treated as processing.
            10 -> if (invoice.flags.manualPayment) ManualPaymentWaiting.INSTANCE else PaymentProcessing(invoice.invoiceId)
            else -> when (operationType.ordinal) {
                0 -> useCase.checkPaymentAllowed(invoice)
                1 -> useCase.getPaymentDetailsResult(invoice) ?: com.valnetia.mobilewidget.model.local.CardForm()
                else -> throw NoWhenBranchMatchedException()
            }
        }
    }
}
