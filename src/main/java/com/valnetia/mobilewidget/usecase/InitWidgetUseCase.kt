/*
 * Turns the widget's stored request into the first PaymentResult to show, drawing on repositories
 * from the widget's repository provider and a set of smaller use cases. initialize and syncAndLoad
 * are the two entry points: each loads localization and applies the request's style, then returns
 * a stored local account if one exists. initialize fetches the quote named in the request and, if
 * it still fits the request, resolves the quote, or else returns fresh quote parameters.
 * syncAndLoad clears any earlier quote, then creates or fetches an invoice and transaction to
 * resolve the payment state.
 */
package com.valnetia.mobilewidget.usecase

import com.valnetia.mobilewidget.model.response.getSinglePaymentMethod
import com.valnetia.mobilewidget.LanguageManager
import com.valnetia.mobilewidget.WidgetAccess
import com.valnetia.mobilewidget.api.MobileApi
import com.valnetia.mobilewidget.localization.repository.LocalizationRepository
import com.valnetia.mobilewidget.localization.repository.LocalizationSource
import com.valnetia.mobilewidget.model.local.CompletedState
import com.valnetia.mobilewidget.model.local.IdleState
import com.valnetia.mobilewidget.model.local.PaymentResult
import com.valnetia.mobilewidget.model.local.QuoteCreation
import com.valnetia.mobilewidget.model.response.Request
import com.valnetia.mobilewidget.model.response.Token
import com.valnetia.mobilewidget.model.response.WidgetStyleMapper
import com.valnetia.mobilewidget.repository.WidgetStyleRepository
import com.valnetia.mobilewidget.repository.impl.AuthStateStore
import com.valnetia.mobilewidget.repository.impl.EmailStateStore
import com.valnetia.mobilewidget.repository.impl.EntryStateStore
import com.valnetia.mobilewidget.repository.impl.SessionStateHolder
import com.valnetia.mobilewidget.repository.impl.WalletRepository
import com.valnetia.mobilewidget.repository.impl.WidgetStyleStore
import com.valnetia.mobilewidget.ui.style.WidgetStyle
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first

/**
 * Bootstraps the widget: loads localization, session data and style,
 * then resolves the first [PaymentResult] to show.
 */
class InitWidgetUseCase {

    private val apiClient = MobileApi

    /**
     * Every repository field is read through WidgetAccess.requireWidget() when the use case is
     * constructed, so the widget must be set up before an instance is created.
     */
    private val repository: WalletRepository =
        WidgetAccess.requireWidget().repoProvider().walletRepository

    private val infoRepository: SessionStateHolder =
        WidgetAccess.requireWidget().repoProvider().sessionStateHolder

    private val entryStore: AuthStateStore =
        WidgetAccess.requireWidget().repoProvider().settingsRepository

    private val requestRepository: EmailStateStore =
        WidgetAccess.requireWidget().repoProvider().emailStateStore

    private val widgetStyleRepository: WidgetStyleRepository =
        WidgetAccess.requireWidget().repoProvider().widgetStyleRepository

    private val localizationRepository: LocalizationSource =
        WidgetAccess.requireWidget().repoProvider().localizationRepository

    private val languageManager: LanguageManager =
        WidgetAccess.requireWidget().languageManager()

    private val loadingController = CurrencyFallbackUseCase()

    private val settingsStore: EntryStateStore =
        WidgetAccess.requireWidget().repoProvider().entryStateStore

    private val localQuoteStore = OtpConfirmationUseCase()

    private val remoteQuoteStore = TransactionUseCase()

    private val cacheRefresher = PaymentUseCase()
    private val syncManager = SessionUseCase()
    private val preloader = CheckoutUseCase()
    private val resultLoader = PaymentAvailabilityUseCase()

    /**
     * A local result wins and the backend call is skipped; a failed Result from either step is
     * rethrown by getOrThrow.
     */
    internal suspend fun loadQuote(): PaymentResult? {
        // 1) Check local quote first
        val localAccounts = localQuoteStore.execute(
            { ResolveEmailAction(localQuoteStore, IdleState.INSTANCE).execute() }
        ).getOrThrow()
        if (localAccounts != null) {
            return localAccounts
        }

        // 2) If not found — fetch from backend
       return  remoteQuoteStore.execute(
            { CreateTransactionLambda(remoteQuoteStore).invoke() }
        ).getOrThrow()
    }

    /**
     * Fetch localization if not yet loaded.
     */
    internal suspend fun loadLocale(locale: String) {
        // The cast assumes the concrete LocalizationRepository and throws ClassCastException for
        // any other LocalizationSource.
        val repo = localizationRepository as LocalizationRepository
        // Localizations already present mean loading has happened once, so repeated initialize or
        // syncAndLoad calls do no network work here.
        val existingLocalization = repo.getLocalizations().first()
        // Already loaded — skip
        if (existingLocalization.isNotEmpty()) return

        val sdkLanguage = languageManager.language.first()
        repo.loadLocalization(locale, sdkLanguage)
    }

    /**
     * Builds the [QuoteCreation] params from the current request and the selected payment method.
     */
    private suspend fun loadWidgetData(): QuoteCreation {
        val request = infoRepository.request.first()
        // requireNotNull throws IllegalArgumentException when no payment method state is stored,
        // so a payment method must be selected before this runs.
        val settings = requireNotNull(settingsStore.getPaymentMethodState().first())

        val params = QuoteCreation(
            requestId = request.requestId,
            paymentMethod = settings.paymentMethod,
        )
        return params
    }

    /**
     * Checks whether the JWT contains a valid quote matching the current request parameters.
     */
    private suspend fun isQuoteValid(): Boolean {
        val quote = entryStore.quote.first()
        // filterNotNull().first() suspends until a non-null value has been emitted.
        val request = infoRepository.providerName.filterNotNull().first()

        val paymentMethod: String? = quote
            ?.let { getSinglePaymentMethod(it) }
            ?.trim()

        // Blank values count as absent; the payout method is the fallback
        val request1: String? = request.paymentMethod
            ?.takeIf { it.isNotBlank() }?.trim()
            ?: request.payoutMethod?.takeIf { it.isNotBlank() }?.trim()

        // A null quote gives a null paymentMethod, so a missing quote always counts as invalid.
        if (paymentMethod == null || request1 == null) return false

        if (paymentMethod != request1) return false

        val paymentMethodErrors = quote?.paymentMethodErrors
        if (paymentMethodErrors != null) {
            // Any error entry for the matched method invalidates the quote, even if other methods
            // are error-free.
            val paymentError = paymentMethodErrors.filter {
                it.paymentMethod == request1
            }
            if (paymentError.isNotEmpty()) return false
        }
        return true
    }

    /**
     * Needed to create Transaction and preload data.
     */
    suspend fun syncAndLoad(): PaymentResult? {
        val request = infoRepository.request.first()
        val locale = request.translationResource
        loadLocale(locale)

        // Each step below is unwrapped with getOrThrow, so a failure aborts the sync at that step.
        preloader.execute(ResetUserSessionLambda(preloader)).getOrThrow()

        cacheRefresher.execute({ FetchUserLambda(cacheRefresher).invoke() }).getOrThrow()

        val style = WidgetStyleMapper.toWidgetStyle(request)
        val repo = widgetStyleRepository as WidgetStyleStore
        // The request's style replaces the stored one only while the stored style is FromApiKey;
        // any other style already set is kept.
        if (repo.style.value is WidgetStyle.FromApiKey) {
            repo.style.value = style
        }

        entryStore.clearValue()

        // Drop any quote left from an earlier session
        entryStore.quote.value = null

        // A stored local account is returned first; the email step with CompletedState is the
        // second fallback, and only when both are null is a ticket refreshed to reach the backend.
        val localAccounts = localQuoteStore.execute(LoadLocalAccountLambda(localQuoteStore)).getOrThrow()
        if (localAccounts != null) {
            return localAccounts
        }
        val keyValue =
            localQuoteStore.execute({ ResolveEmailAction(localQuoteStore, CompletedState.INSTANCE).execute() }).getOrThrow()
        if (keyValue != null) {
            return keyValue
        }

        val token: Token = repository.refreshTickets()
        return submitQuoteRequest(request, token)
    }

    // Loads session data and the quote given in the request, then picks the first step.
    suspend fun initialize(): PaymentResult? {
        val request = infoRepository.request.first()
        val locale = request.translationResource
        loadLocale(locale)

        // Unlike syncAndLoad, the local account check comes before the session reset and user
        // fetch, so a stored account returns before those run.
        val localAccounts = localQuoteStore.execute(LoadLocalAccountLambda(localQuoteStore)).getOrThrow()
        if (localAccounts != null) {
            return localAccounts
        }

        preloader.execute(ResetUserSessionLambda(preloader)).getOrThrow()

        cacheRefresher.execute({ FetchUserLambda(cacheRefresher).invoke() }).getOrThrow()

        // The IP info result is not unwrapped with getOrThrow, unlike the surrounding steps, so
        // its outcome does not decide whether initialization continues.
        syncManager.execute({ IpInfoFetchLambda(syncManager).invoke() })

        val style = WidgetStyleMapper.toWidgetStyle(request)
        val repo = widgetStyleRepository as WidgetStyleStore
        if (repo.style.value is WidgetStyle.FromApiKey) {
            repo.style.value = style
        }

        // A request without quoteId skips the fetch and keeps whatever quote is already stored.
        request.quoteId?.let { quoteId ->
            runCatching {
                // Fetch quote by id
                val response = com.valnetia.mobilewidget.api.ApiRequest(
                    url = com.valnetia.mobilewidget.api.ApiUrls.getQuoteDetailsUrl(quoteId),
                    method = com.valnetia.mobilewidget.api.HttpMethod.GET,
                ).executeRequest()
                val json = apiClient.json
                val quote = com.valnetia.mobilewidget.model.ModelMapper.mapQuote(
                    json.decodeFromString<com.valnetia.mobilewidget.model.response.entity.QuoteEntity>(
                        response.string()
                    )
                )
                // The quote and its promo code are stored together; a promo code that is absent
                // writes null into authError.
                entryStore.quote.value = quote
                entryStore.authError.value = quote.promoCode?.promoCode
            }.onFailure {
                // A failed fetch, decode or mapping is only logged, so initialization goes on to
                // the currency refresh and validity check with the stored quote.
                WidgetAccess.logWidgetError(
                    "Failed to get quote on initial loading", it
                )
            }
        }

        // Refresh currency pairs before checking the quote
        loadingController.execute(
            { RefreshCurrencyPairsLambda(loadingController, true).invoke() }
        ).getOrThrow()


        // The quote check runs after the currency refresh; a quote that matches the request's
        // method and has no error for it is resolved through loadQuote, anything else yields new
        // QuoteCreation parameters.
        val isQuoted = isQuoteValid()

        return if (isQuoted) {
            loadQuote()
        } else {
            loadWidgetData()
        }
    }

    /**
     * Creates the invoice if the request has none, fetches the transaction,
     * refreshes currency pairs and resolves the payment state.
     */
    private suspend fun submitQuoteRequest(
        request: Request,
        token: Token,
    ): PaymentResult? {
        // Create an invoice when the request carries none
        val invoiceId = request.invoiceId ?: apiClient.createInvoice(
            jwt = token.jwt,
            requestId = request.requestId,
            paymentMethod = request.paymentMethod,
            sell = request.isSellCrypto()
        )

        // Fetch transaction details by id
        val item = apiClient.fetchTransaction(
            jwt = token.jwt,
            id = invoiceId,
            playIntegrity = request.isSellCrypto()
        )

        // The fetched transaction is stored in the email store's value, where later steps can read
        // it.
        requestRepository.email.value = item

        // This currency refresh passes false, where initialize passes true, and its result is not
        // unwrapped with getOrThrow.
        loadingController.execute(
            { RefreshCurrencyPairsLambda(
                loadingController,
                false
            ).invoke() }
        )

        return resultLoader.execute(
            { PaymentStateResolver(resultLoader).execute() }
        ).getOrThrow()
    }
}
