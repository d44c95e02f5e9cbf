/*
 * Adds flow-based card validation and payment checking on top of AddCardViewModel. Card ids sent
 * into cardValidationRequests go through CardValidationLambda, and payment requests go through
 * PaymentCheckLambda in the same way. Each result flow is shared eagerly in viewModelScope, so the
 * work runs once no matter how many collectors subscribe. uiState merges a billing-loading flag,
 * the card validation results and the payment results into one LiveData. validateCardAsync is the
 * suspend entry point: it sends one id, turns the first result into a Boolean and reports failures
 * through submitEvents.
 */
package com.valnetia.mobilewidget.ui.payments.addcard

import androidx.lifecycle.LiveData
import androidx.lifecycle.asFlow
import androidx.lifecycle.asLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import com.valnetia.mobilewidget.BillingLocationsRepository
import com.valnetia.mobilewidget.WidgetAccess
import com.valnetia.mobilewidget.core.UiState
import com.valnetia.mobilewidget.core.UiStateError
import com.valnetia.mobilewidget.core.LoadingUiState
import com.valnetia.mobilewidget.core.UiStateSuccess
import com.valnetia.mobilewidget.core.errors.InvalidCardError
import com.valnetia.mobilewidget.core.mapper.PaymentRequestMapper
import com.valnetia.mobilewidget.core.service.AutoQuoteRefresher
import com.valnetia.mobilewidget.model.request.CardFormValidation
import com.valnetia.mobilewidget.repository.SettingsRepository
import com.valnetia.mobilewidget.repository.impl.AuthStateStore
import com.valnetia.mobilewidget.repository.impl.EmailStateStore
import com.valnetia.mobilewidget.repository.impl.EntryStateStore
import com.valnetia.mobilewidget.repository.impl.SessionRepository
import com.valnetia.mobilewidget.repository.impl.SessionStateHolder
import com.valnetia.mobilewidget.usecase.GetTermsUseCase
import com.valnetia.mobilewidget.usecase.UpdateSellTransactionUseCase
import com.valnetia.mobilewidget.usecase.PriceUseCase
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.onSubscription
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.launch

@OptIn(ExperimentalCoroutinesApi::class)
class AddCardViewModel2(
    mapper: PaymentRequestMapper,
    useCase: GetTermsUseCase,
    refresher: AutoQuoteRefresher,
    emailStateStore: EmailStateStore,
    authStateStore: AuthStateStore,
    sessionRepository: SessionRepository,
    billingLocationsRepository: BillingLocationsRepository,
    entryStateStore: EntryStateStore,
    val cardUseCase2: PriceUseCase,
    val billingUseCase: UpdateSellTransactionUseCase,
    sessionStateHolder: SessionStateHolder,
    settingsRepository: SettingsRepository
) : AddCardViewModel(
    mapper,
    useCase,
    refresher,
    emailStateStore,
    authStateStore,
    sessionRepository,
    billingLocationsRepository,
    entryStateStore,
    sessionStateHolder,
    settingsRepository
) {
    /**
     * The no-argument constructor takes every dependency from WidgetAccess.requireWidget(), so the
     * widget must be set up before this view model is created.
     */
    constructor() : this(
        PaymentRequestMapper,
        GetTermsUseCase(),
        WidgetAccess.requireWidget().quoteRefresher(),
        WidgetAccess.requireWidget().repoProvider().emailStateStore,
        WidgetAccess.requireWidget().repoProvider().settingsRepository,
        WidgetAccess.requireWidget().repoProvider().sessionRepository.value,
        WidgetAccess.requireWidget().billingAddressManager(),
        WidgetAccess.requireWidget().repoProvider().entryStateStore,
        PriceUseCase(),
        UpdateSellTransactionUseCase(),
        WidgetAccess.requireWidget().repoProvider().sessionStateHolder,
        WidgetAccess.requireWidget().repoProvider().settingsRepository
    )

    /**
     * A shared flow with no replay: an id emitted while nothing collects it is dropped, so
     * requests only count once the eager collector below is running.
     */
    val cardValidationRequests = MutableSharedFlow<String>()

    /**
     * flatMapLatest cancels the validation of an earlier id as soon as a newer id arrives. Because
     * shareIn keeps no replay, a late subscriber sees only results emitted after it subscribes,
     * which is why validateCardAsync subscribes before it emits.
     */
    val cardValidationResults =
        cardValidationRequests
            .flatMapLatest(CardValidationLambda(this)::invoke)
            .shareIn(viewModelScope, SharingStarted.Eagerly)

    /**
     * Email values from the store with null values removed before they reach CardValidityFlow.
     */
    val emailFlow = CardValidityFlow(emailStateStore.email.filterNotNull())

    val paymentRequests = MutableSharedFlow<Any>()

    /**
     * Same pattern as the validation results: a new payment request cancels the check still
     * running for the previous one, and results are shared without replay.
     */
    val paymentResults =
        paymentRequests
            .flatMapLatest(PaymentCheckLambda(this)::invoke)
            .shareIn(viewModelScope, SharingStarted.Eagerly)

    /**
     * combine emits nothing until all three inputs have produced a value, then calls
     * AnyFlagCombinerLambda with the latest of each whenever any one changes. distinctUntilChanged
     * skips repeated values, so each mapLatest runs only on a real change, and mapLatest cancels a
     * mapping still running when a newer value arrives. The first input is true only while
     * billingAddressLiveData holds LoadingUiState.
     */
    override val uiState: LiveData<Any> =
        combine(
            billingAddressLiveData.map { isSpecialState(it) }.asFlow()
                .distinctUntilChanged()
                .mapLatest(LabelMapper()::invoke),
            CardInvoiceFlow(cardValidationResults)
                .distinctUntilChanged()
                .mapLatest(CardStateLambda()::invoke),
            CardNumberFlow(paymentResults)
                .distinctUntilChanged()
                .mapLatest(PaymentStateLambda()::invoke),
            AnyFlagCombinerLambda()::invoke
        )
            .asLiveData()

    init {
        // Runs AddCardInitLambda once in viewModelScope, so it is cancelled when the view model is
        // cleared.
        viewModelScope.launch {
            AddCardInitLambda(this@AddCardViewModel2)()
        }
    }

    override fun isInputValid(input: String): Boolean = true

    /**
     * All eight field flags must be true; for example, a valid card number with an invalid zip
     * gives false.
     */
    override fun isCardFormComplete(validation: CardFormValidation): Boolean =
        validation.isCardNumberValid && validation.isExpiryValid && validation.isCvvValid &&
            validation.isCountryValid && validation.isCityValid && validation.isStreetValid &&
            validation.isZipValid && validation.isStateValid

    // Requests a validation of the card and waits for its first result.
    override suspend fun validateCardAsync(cardId: String): Boolean {
        // onSubscription emits the id only after this collector has subscribed to the shared
        // results, so the answer cannot be emitted before first() is listening. first() then ends
        // the subscription after one value.
        val result = CardValidationResultFlow(
            cardValidationResults.onSubscription { cardValidationRequests.emit(cardId) }
        ).first()
        // A success carries a Boolean; a false value is reported as InvalidCardError before false
        // is returned.
        if (result is UiStateSuccess) {
            val isValid = result.data as Boolean
            if (!isValid) {
                submitEvents.emit(InvalidCardError())
            }
            return isValid
        }
        // An error is forwarded unchanged. Any other state that gets here returns false without
        // sending an event.
        if (result is UiStateError) {
            submitEvents.emit(result.error)
        }
        return false
    }

    companion object {
        @JvmStatic
        fun isSpecialState(state: UiState?): Boolean = state is LoadingUiState
    }
}
