/*
 * Gives the transaction lambdas shared access to the widget's transaction and history
 * repositories, a country resolver and a payment availability use case. It also reads the current
 * quote, falling back to the cached one.
 */
package com.valnetia.mobilewidget.usecase

import com.valnetia.mobilewidget.core.UseCase
import com.valnetia.mobilewidget.WidgetAccess
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first

class TransactionUseCase : UseCase() {

    val transactionRepo = WidgetAccess.requireWidget().repoProvider().transactionRepository

    val countryResolver = CountryResolver()
    val historyRepo = WidgetAccess.requireWidget().repoProvider().historyRepository


    val paymentRepo = PaymentAvailabilityUseCase()

    // Uses the primary quote when present, otherwise the secondary one, which must be set.
    suspend fun fetchWithFallback() = transactionRepo.quote.asStateFlow().first()
        ?: requireNotNull(transactionRepo.cachedQuote.asStateFlow().first())
}
