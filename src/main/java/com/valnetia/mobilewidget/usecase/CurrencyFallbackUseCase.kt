/*
 * Sets a payment session's source and target currencies, falling back to the first listed currency
 * that matches when the requested one is null or absent. resolveCurrency does the source side
 * first and then the target side. Each side matches against a list held in the session repository
 * and writes the hit into a state flow. isCurrencyAvailable is true only once errorState and
 * pendingState are both non-null.
 */
package com.valnetia.mobilewidget.usecase

import com.valnetia.mobilewidget.WidgetAccess
import com.valnetia.mobilewidget.api.MobileApi
import com.valnetia.mobilewidget.core.UseCase
import com.valnetia.mobilewidget.core.mapper.CurrencyMapper
import com.valnetia.mobilewidget.model.response.OperationType
import com.valnetia.mobilewidget.model.response.Request
import com.valnetia.mobilewidget.repository.impl.AuthStateStore
import com.valnetia.mobilewidget.repository.impl.CurrencyAmountLambda
import com.valnetia.mobilewidget.repository.impl.CurrencyListLambda
import com.valnetia.mobilewidget.repository.impl.EmailStateStore
import com.valnetia.mobilewidget.repository.impl.EntryStateStore
import com.valnetia.mobilewidget.repository.impl.SessionRepository
import com.valnetia.mobilewidget.repository.impl.SessionStateHolder
import com.valnetia.mobilewidget.repository.impl.WalletRepository
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first

class CurrencyFallbackUseCase : UseCase() {

    private val api = MobileApi
    /**
     * Reads sessionRepository.value once at construction, so this instance keeps that repository
     * even if the provider later holds another.
     */
    internal val paymentRepository: SessionRepository = WidgetAccess.requireWidget().repoProvider().sessionRepository.value
    internal val settingsRepository: EntryStateStore = WidgetAccess.requireWidget().repoProvider().entryStateStore
    internal val fallbackHelper = PaymentMethodsUseCase()

    internal val mapper = CurrencyMapper()
    internal val cacheRepository: SessionStateHolder = WidgetAccess.requireWidget().repoProvider().sessionStateHolder
    internal val balanceRepository: EmailStateStore = WidgetAccess.requireWidget().repoProvider().emailStateStore
    internal val quoteRepository: AuthStateStore = WidgetAccess.requireWidget().repoProvider().settingsRepository
    internal val configRepository: WalletRepository = WidgetAccess.requireWidget().repoProvider().walletRepository

    suspend fun isCurrencyAvailable(): Boolean {
        // A null first errorState returns false without reading pendingState.
        val error = paymentRepository.errorState.first()
            ?: return false
        return paymentRepository.pendingState.first() != null
    }

    private fun selectSourceCurrency(
        repository: SessionRepository,
        currency: String
    ): Boolean {
        // Writes the first retryState entry whose code, currency or name equals the argument, or
        // null when none matches, so a rejected candidate clears any earlier selection.
        repository.errorState.value = repository.retryState.value?.find {
            it.currencyCode == currency || it.currency == currency || it.name == currency
        }
        return repository.errorState.value != null
    }

    private fun invokeMatcher(function: (String) -> Boolean, value: String): Boolean {
        return function(value)
    }

    private suspend fun tryCurrency(
        currency: String?,
        type: CardLoadingCollector,
        request: Request,
        matcher: (String) -> Boolean
    ) {
        // A null currency skips matching and goes straight to the fallback search.
        if (currency == null || !matcher(currency)) {
            findFallbackCurrency(type, request) { s -> invokeMatcher(matcher, s) }
        }
    }

    /**
     * Payment methods are asked per currency pair, so they load only once both sides of the pair
     * are chosen.
     */
    suspend fun shouldLoadPaymentMethods(): Boolean = isCurrencyAvailable()

    suspend fun resolveCurrency(
        sourceCurrency: String?,
        targetCurrency: String?,
        request: Request
    ) {
        val repository = paymentRepository
        // A source match writes pendingState from resultState; if its fallback throws, the target
        // side is never tried.
        tryCurrency(sourceCurrency, CardLoadingCollector.FROM, request) {
            selectTargetCurrency(repository, it)
        }
        // A target match writes errorState from retryState.
        tryCurrency(targetCurrency, CardLoadingCollector.TO, request) {
            selectSourceCurrency(repository, it)
        }
    }

    private fun selectTargetCurrency(
        repository: SessionRepository,
        currency: String
    ): Boolean {
        // For example, "EUR" matches an entry whose currencyCode, currency or name is "EUR".
        repository.pendingState.value = repository.resultState.value?.find {
            it.currencyCode == currency || it.currency == currency || it.name == currency
        }
        return repository.pendingState.value != null
    }

    // Offers each available currency to the matcher until one is accepted.
    private suspend fun findFallbackCurrency(
        type: CardLoadingCollector,
        request: Request,
        matcher: (String) -> Boolean
    ) {
        val repository = paymentRepository
        // FROM with SELL_CRYPTO and TO with BUY_CRYPTO build the list with CurrencyAmountLambda,
        // the other two pairs with CurrencyListLambda.
        val flow = when (type) {
            CardLoadingCollector.FROM -> when (request.flowType) {
                OperationType.SELL_CRYPTO -> combine(
                    repository.loadingState.filterNotNull(),
                    repository.store.source.filterNotNull(),
                    CurrencyAmountLambda()::invoke
                )
                OperationType.BUY_CRYPTO -> combine(
                    repository.loadingState.filterNotNull(),
                    repository.store.source.filterNotNull(),
                    CurrencyListLambda()::invoke
                )
            }
            CardLoadingCollector.TO -> when (request.flowType) {
                OperationType.SELL_CRYPTO -> combine(
                    repository.loadingState.filterNotNull(),
                    repository.store.source.filterNotNull(),
                    CurrencyListLambda()::invoke
                )
                OperationType.BUY_CRYPTO -> combine(
                    repository.loadingState.filterNotNull(),
                    repository.store.source.filterNotNull(),
                    CurrencyAmountLambda()::invoke
                )
            }
        }

        // Suspends until loadingState and store.source have both emitted non-null, then uses that
        // one list and ignores later updates.
        val currencies = flow.first()
        for (candidate in currencies) {
            // The matcher's side effect stores the selection, so returning on the first accepted
            // candidate keeps that one.
            if (candidate != null && matcher(candidate)) {
                return
            }
        }

        // Reached when the list is empty or nothing matches; the exception propagates out of
        // resolveCurrency.
        throw Exception("Failed to set any fallback $type currency for ${request.flowType}")
    }
}
