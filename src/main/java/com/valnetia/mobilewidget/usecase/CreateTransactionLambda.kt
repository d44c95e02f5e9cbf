/*
 * Creates a transaction and returns the resolved payment state. The payment method comes from the
 * stored history state, or else from the quote found by fetchWithFallback. Once the steps succeed,
 * the quote moves from the primary slot to the cached slot.
 */
package com.valnetia.mobilewidget.usecase

import com.valnetia.mobilewidget.model.response.getSinglePaymentMethod
import com.valnetia.mobilewidget.model.local.PaymentResult
import kotlinx.coroutines.flow.first

internal class CreateTransactionLambda(
    private val useCase: TransactionUseCase,
) {
    suspend fun invoke(): PaymentResult? {
        val txn = useCase.fetchWithFallback()

        // Prefers the payment method already chosen in history state; otherwise derives it from
        // the quote, and fails when neither yields one.
        val rawMethod = useCase.historyRepo.paymentMethodState.first()?.paymentMethod
            ?: getSinglePaymentMethod(txn)
            ?: throw Exception("Can't get payment method when creating transaction!")

        // getOrThrow stops here on failure, before either quote slot is touched, so the primary
        // quote stays available for a retry.
        useCase.countryResolver.createTransaction(rawMethod).getOrThrow()

        val paymentState = useCase.paymentRepo.resolvePaymentState().getOrThrow()
        // Clearing the primary slot and caching the same quote makes later fetchWithFallback calls
        // return this quote from the secondary slot.
        useCase.transactionRepo.quote.value = null
        useCase.transactionRepo.cachedQuote.value = txn

        return paymentState
    }
}
