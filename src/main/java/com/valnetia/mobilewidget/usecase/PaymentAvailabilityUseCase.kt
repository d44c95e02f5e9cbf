/*
 * Chooses which payment step a transaction leads to. checkPaymentAllowed asks three things in
 * turn: whether payout details are still needed, whether an isZeroHash agreement must be accepted,
 * and otherwise what fetchBankSession returns. fetchBankSession first tries the session resolver
 * and then falls back on the payment service and status. getPaymentDetailsResult is a separate
 * chooser that skips the payout check and hands PAYMENT_DETAILS transactions to the receipt use
 * case.
 */
package com.valnetia.mobilewidget.usecase

import com.valnetia.mobilewidget.WidgetAccess
import com.valnetia.mobilewidget.core.Outcome
import com.valnetia.mobilewidget.core.UseCase
import com.valnetia.mobilewidget.model.local.CardForm
import com.valnetia.mobilewidget.model.local.InProgressState
import com.valnetia.mobilewidget.model.local.ManualPayment
import com.valnetia.mobilewidget.model.local.NonCardSellPayoutDetails
import com.valnetia.mobilewidget.model.local.PaymentResult
import com.valnetia.mobilewidget.model.local.PayoutDetailsRequired
import com.valnetia.mobilewidget.model.local.ZeroHashAgreement
import com.valnetia.mobilewidget.model.response.Transaction
import com.valnetia.mobilewidget.model.response.TransactionStatus
import com.valnetia.mobilewidget.repository.impl.TransactionFlow
import kotlinx.coroutines.flow.first

class PaymentAvailabilityUseCase : UseCase() {

    /**
     * Both repositories are resolved once, when the use case is constructed, through
     * WidgetAccess.requireWidget().
     */
    val paymentRepository = WidgetAccess.requireWidget().repoProvider().paymentRepository
    val invoiceRepository = WidgetAccess.requireWidget().repoProvider().invoiceRepository

    // True when the sell flow still has to collect payout details
    suspend fun hasPayoutDetails(): Boolean {
        // Suspends until the transaction flow built on the invoice repository's state gives its
        // first value.
        val data = TransactionFlow(invoiceRepository.transactionState).first()
        val isSellPayoutDetailsRequired = TransactionStatus.PAYOUT_DETAILS == data.transactionStatus

        // For a sell-crypto request the wallet list counts as empty, so hasNoWallet is always true
        // when selling.
        val hasNoWallet = paymentRepository.request.first()
            .run { (if (isSellCrypto()) emptyList() else wallets).isEmpty() }
        val hasNoPayoutDetails = data.payout.account.isNullOrEmpty()

        // Example: with status PAYMENT_DETAILS, a buy request with no wallets and a null payout
        // account, this gives false || (true && true) = true. Any payout account makes it false
        // unless the status is PAYOUT_DETAILS.
        return isSellPayoutDetailsRequired || (hasNoWallet && hasNoPayoutDetails)
    }

    suspend fun checkPaymentAllowed(txn: Transaction): PaymentResult {
        val flowDetails = txn.flowDetails
        // The order matters. A transaction that needs both payout details and an agreement gets
        // PayoutDetailsRequired. An isAcceptanceRequired of null counts as not required.
        return if (hasPayoutDetails()) {
            PayoutDetailsRequired
        } else if (flowDetails != null && flowDetails.isZeroHash && flowDetails.isAcceptanceRequired == true) {
            ZeroHashAgreement(false)
        } else {
            fetchBankSession(txn)
        }
    }

    /**
     * One instance of each helper is kept per use case. sessionHelper serves fetchBankSession and
     * detailsUseCase serves getPaymentDetailsResult.
     */
    val sessionHelper = GetSessionUseCase()
    val detailsUseCase = ReceiptUseCase()

    /** The step the stored transaction is at (PaymentStateResolver), as an outcome. */
    suspend fun resolvePaymentState(): Outcome<PaymentResult> = execute { PaymentStateResolver(this).execute() }

    suspend fun fetchBankSession(txn: Transaction): PaymentResult {
        // A non-null result from ResolveSessionStateLambda wins. On null, a bank transfer becomes
        // ManualPayment, an in-progress payment status becomes InProgressState, and anything else
        // becomes a new CardForm.
        return sessionHelper.execute(ResolveSessionStateLambda(sessionHelper)).getOrThrow()
            ?: if (txn.payment.service.isBankTransfer()) ManualPayment.INSTANCE else when {
                txn.payment.status.isInProgress() -> InProgressState
                else -> CardForm()
            }
    }

    /** A payment (or payout) the provider still works on. */
    private fun String?.isInProgress(): Boolean =
        this?.lowercase() in setOf("pending", "processing", "in_progress", "in-progress")

    /**
     * Unlike checkPaymentAllowed, this has no payout-details check. The agreement branch comes
     * first, then the transaction status decides.
     */
    suspend fun getPaymentDetailsResult(m: Transaction): PaymentResult? {
        val flowDetails = m.flowDetails
        return when {
            flowDetails != null && flowDetails.isZeroHash && flowDetails.isAcceptanceRequired == true -> {
                ZeroHashAgreement(
                    false
                )
            }

            // The card method use case runs only in PAYMENT_DETAILS. Other statuses end in a sell
            // payout screen or the card step.
            m.transactionStatus != TransactionStatus.PAYMENT_DETAILS -> {
                // Example: a payout status of "Processing" lowercases to "processing", which is in
                // the set, so the result is NonCardSellPayoutDetails. A null status gives null,
                // which is not in the set, so the result is CardForm.
                if (m.payout.status.isInProgress()) NonCardSellPayoutDetails.INSTANCE else CardForm()
            }

            else -> {
                // The result is cast to PaymentResult?, so a null from the receipt lambda is
                // returned as is.
                detailsUseCase.execute(BuildPaymentStatusLambda(detailsUseCase, null)).getOrThrow() as PaymentResult?
            }
        }
    }
}
