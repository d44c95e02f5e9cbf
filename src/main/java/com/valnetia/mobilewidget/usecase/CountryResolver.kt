package com.valnetia.mobilewidget.usecase

import com.valnetia.mobilewidget.WidgetAccess
import com.valnetia.mobilewidget.api.ApiException
import com.valnetia.mobilewidget.api.MobileApi
import com.valnetia.mobilewidget.core.UseCase
import com.valnetia.mobilewidget.model.response.Request
import com.valnetia.mobilewidget.repository.impl.AuthStateStore
import com.valnetia.mobilewidget.repository.impl.EmailStateStore
import com.valnetia.mobilewidget.repository.impl.SessionRepository
import com.valnetia.mobilewidget.repository.impl.SessionStateHolder
import com.valnetia.mobilewidget.repository.impl.WalletRepository
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import org.threeten.bp.Duration

/**
 * Maps [ApiException.Server.CurrencyNotAvailable] to [CurrencyNotAvailableWidgetException] carrying
 * the currency code to show.
 *
 * The code comes from the stored quote, picked by the side of the request, or else from the
 * wallet currencies.
 */
class CountryResolver : UseCase() {
    /**
     * The stored quote wins when it has a code for the request's side: currencyCodeTo when selling
     * crypto, currencyCodeFrom otherwise. A missing quote or null code falls through to the
     * wallets.
     */
    suspend fun resolveCountryCode(request: Request): String {
        val response = sessionRepository.quoteFlow.asStateFlow().first()
        if (response != null) {
            val code = if (request.isSellCrypto()) response.currencyCodeTo else response.currencyCodeFrom
            if (code != null) return code
        }

        val session = repositoryImpl
        // Suspends until vaultWallets holds a non-null value and a wallet can be picked, then
        // returns the currency of the combined pick.
        return combine(session.walletCurrency, session.vaultWallets.filterNotNull()) { preferred, vault ->
            preferred ?: vault.firstOrNull()
        }.filterNotNull().first().currency
    }

    /**
     * Creates the invoice of the stored request with [paymentMethod], then fetches and stores its
     * transaction. A currency that is not available fails as CurrencyNotAvailableWidgetException.
     */
    suspend fun createTransaction(paymentMethod: String): com.valnetia.mobilewidget.core.Outcome<com.valnetia.mobilewidget.model.response.Transaction> = execute {
        try {
            val token = userRepository.refreshTickets()
            val request = cache.requestFlow.filterNotNull().first()
            val invoiceId = api.createInvoice(token.jwt, request.requestId, paymentMethod, request.isSellCrypto())
            val transaction = api.fetchTransaction(token.jwt, invoiceId, request.isSellCrypto())
            dao.email.value = transaction
            transaction
        } catch (e: Throwable) {
            throw resolveCurrencyError(this, e)
        }
    }

    companion object {
        /**
         * Any other throwable is returned unchanged. For CurrencyNotAvailable this waits for a
         * non-null request, so it can suspend until one is stored.
         */
        suspend fun resolveCurrencyError(resolver: CountryResolver, e: Throwable): Throwable {
            if (e !is ApiException.Server.CurrencyNotAvailable) return e
            val request = resolver.cache.requestFlow.filterNotNull().first()
            return CurrencyNotAvailableWidgetException(resolver.resolveCountryCode(request))
        }
    }
    val api: MobileApi = MobileApi
    /**
     * These are read once, when the resolver is built, so requireWidget() must succeed at that
     * point.
     */
    val cache: SessionStateHolder = WidgetAccess.requireWidget().repoProvider().sessionStateHolder
    val dao: EmailStateStore = WidgetAccess.requireWidget().repoProvider().emailStateStore
    val timeout: Long = 3L
    val ttl: Duration = Duration.ofSeconds(timeout)
    val userRepository: WalletRepository = WidgetAccess.requireWidget().repoProvider().walletRepository
    /**
     * Throws ClassCastException if the provided repository is not a SessionRepository.
     */
    val repositoryImpl: SessionRepository = WidgetAccess.requireWidget().repoProvider().sessionRepository.value as SessionRepository
    val sessionRepository: AuthStateStore = WidgetAccess.requireWidget().repoProvider().settingsRepository
}
