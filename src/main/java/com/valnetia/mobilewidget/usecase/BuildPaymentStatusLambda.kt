package com.valnetia.mobilewidget.usecase

import com.valnetia.mobilewidget.model.local.CancelledState
import com.valnetia.mobilewidget.model.local.PartnerControlledState
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first

/**
 * Partner-controlled flows resolve to [PartnerControlledState], loading the cards first when they
 * are required and not loaded yet; every other flow resolves to [CancelledState].
 */
class BuildPaymentStatusLambda(
    private val owner: ReceiptUseCase,
    private val userId: String?,
) : suspend () -> Any {
    override suspend fun invoke(): Any {
        val currentCards = owner.cardsRepository.state.first()
        // Suspends until the transaction state holds a non-null value.
        val user = owner.currencyRepository.email.filterNotNull().first()
        val status = user.payment.flowType
        // Only these two flow types count as partner-controlled; any other value gives
        // CancelledState.
        if (status == "partner_controlled_with_sdk_event" || status == "partner_controlled_with_redirect") {
            // Cards are needed only when the profile requires them and the feature is disabled.
            val cardOk = user.payment.type.contains("card")
            // Skips loading when the cards state already holds a value.
            if (cardOk && currentCards == null) {
                owner.receiptFormatter.execute { LoadCardsAction(owner.receiptFormatter).execute() }.getOrThrow()
            }
            return PartnerControlledState(userId ?: user.invoiceId)
        }
        return CancelledState
    }
}
