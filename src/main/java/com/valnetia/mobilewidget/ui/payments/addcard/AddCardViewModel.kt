package com.valnetia.mobilewidget.ui.payments.addcard

import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.distinctUntilChanged
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asFlow
import androidx.lifecycle.asLiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import com.valnetia.mobilewidget.BillingAddressManager
import com.valnetia.mobilewidget.WidgetAccess
import com.valnetia.mobilewidget.core.LoadingUiState
import com.valnetia.mobilewidget.core.mapper.BrandMapper
import com.valnetia.mobilewidget.core.service.TimerService
import com.valnetia.mobilewidget.core.ui.InputLiveData
import com.valnetia.mobilewidget.delegates.AddressDelegate
import com.valnetia.mobilewidget.delegates.AddressFieldsProvider
import com.valnetia.mobilewidget.delegates.TimerDelegate
import com.valnetia.mobilewidget.model.local.BillingAddressCountry
import com.valnetia.mobilewidget.model.local.BillingAddressState
import com.valnetia.mobilewidget.model.request.CardValidation
import com.valnetia.mobilewidget.model.response.AddCardResponse
import com.valnetia.mobilewidget.repository.BillingAddressRepository
import com.valnetia.mobilewidget.repository.impl.AuthRepositoryImpl
import com.valnetia.mobilewidget.repository.impl.BillingLocationRepositoryImpl
import com.valnetia.mobilewidget.repository.impl.CountryRepositoryImpl
import com.valnetia.mobilewidget.repository.impl.OrganizationRepositoryImpl
import com.valnetia.mobilewidget.repository.impl.UserRepositoryImpl
import com.valnetia.mobilewidget.usecase.AddCardUseCase
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

open class AddCardViewModel(
    val brandMapper: BrandMapper,
    val useCase: AddCardUseCase,
    timerService: TimerService,
    userRepository: UserRepositoryImpl,
    authRepository: AuthRepositoryImpl,
    organizationRepository: OrganizationRepositoryImpl,
    billingAddressManager: BillingAddressManager,
    countryRepository: CountryRepositoryImpl,
    billingLocationRepository: BillingLocationRepositoryImpl,
    val billingAddressRepository: BillingAddressRepository,
) : ViewModel(), AddressFieldsProvider {

    /**
     * Resolves every dependency from WidgetGraph. The cast fails with ClassCastException if
     * organizationRepository is not an OrganizationRepositoryImpl.
     */
    constructor() : this(
        BrandMapper,
        AddCardUseCase(),
        TimerService(),
        WidgetAccess.requireWidget().repoProvider().userRepository,
        WidgetAccess.requireWidget().repoProvider().authRepository,
        WidgetAccess.requireWidget().repoProvider().organizationRepository as OrganizationRepositoryImpl,
        WidgetAccess.requireWidget().billingAddressManager(),
        WidgetAccess.requireWidget().repoProvider().countryRepository,
        WidgetAccess.requireWidget().repoProvider().billingLocationRepository,
        WidgetAccess.requireWidget().repoProvider().billingAddressRepository,
    )

    init {
        // Created for its side effects only; the instance is not kept.
        TimerDelegate(timerService)
    }

    val addressDelegate = AddressDelegate(
        authRepository,
        userRepository,
        countryRepository,
        billingLocationRepository,
    )

    val gatewayCountry =
        MappedGatewayCountryFlow((organizationRepository.gatewayCountry).filterNotNull()).asLiveData()

    val userEmail = MappedUserFlow((userRepository.user).filterNotNull()).asLiveData()

    val submitEvents = MutableSharedFlow<Any>()

    val cardHolderName = InputLiveData("")
    val cardNumber = InputLiveData("")
    val expiryDate = InputLiveData("")
    val cvv = InputLiveData("")

    val selectedCountry = MutableLiveData<BillingAddressCountry?>(null)
    val billingAddressState = MutableLiveData<BillingAddressState?>(null)

    val billingCity = InputLiveData("")
    val billingStreet = InputLiveData("")
    val billingPostalCode = InputLiveData("")

    val saveCard = InputLiveData(true)

    val addCardState = MutableStateFlow<Any?>(null)

    /**
     * Collection starts at once, and the value stays null until the repository emits its first
     * list.
     */
    val countries: StateFlow<*> = countryRepository.countries.stateIn(viewModelScope, SharingStarted.Eagerly, null)

    /**
     * Eager sharing with a replay of 1 lets late collectors, such as the form check, get the
     * latest requirement straight away.
     */
    val billingAddressRequired: SharedFlow<Boolean> = selectedCountry.asFlow().transformLatest(
        BillingAddressRequirementLoader(billingAddressManager, null),
    ).shareIn(viewModelScope, SharingStarted.Eagerly, 1)

    // Mastercard prefixes: 51–55 (first two digits) and 2221–2720 (first four digits)
    val mastercardPrefixRange: IntRange = IntRange(51, 55)
    val mastercardSeries2Range: IntRange = IntRange(2221, 2720)

    /**
     * Checks run in order. "4111" gives VISA, "53" and "2500" give MASTERCARD, "6011" gives
     * UNDEFINED, and "5", "22" or "" give IDLE because there are too few digits to tell.
     */
    val cardNetworkType: LiveData<CardNetworkType> = cardNumber.map { number ->
        when {
            number.startsWith("4") -> CardNetworkType.VISA
            number.length >= 2 && number.substring(0, 2).toInt() in mastercardPrefixRange -> CardNetworkType.MASTERCARD
            number.length >= 4 && number.substring(0, 4).toInt() in mastercardSeries2Range -> CardNetworkType.MASTERCARD
            number.length >= 4 -> CardNetworkType.UNDEFINED
            else -> CardNetworkType.IDLE
        }
    }

    /**
     * The card fields and the billing fields are checked as separate groups, then merged into one
     * validity value.
     */
    val isFormValid: Flow<*> = (
        combine(
            combine(
                cardHolderName.asFlow(),
                MappedCardNumberFlow(cardNumber.asFlow()),
                MappedExpiryDateFlow(expiryDate.asFlow()),
                cvv.asFlow(),
                CardFormCheck(this, null),
            ),
            combine(
                selectedCountry.asFlow(),
                // A billing address is only needed when it is required
                combine(billingAddressState.asFlow(), billingAddressRequired) { state, required ->
                    !required || state != null
                },
                billingCity.asFlow(),
                billingStreet.asFlow(),
                billingPostalCode.asFlow(),
                BillingFormCheck(null),
            ),
            FormValidityCheck(null),
        )
    ).distinctUntilChanged()

    val addCardRequest = MutableLiveData<Any>()

    /**
     * Sharing starts with the first observer and then stays active for as long as the view model
     * lives.
     */
    val addCardResult: LiveData<AddCardResponse?> = MappedAddCardRequestFlow(addCardRequest.asFlow(), this).transformLatest(
        AddCardRequestHandler(this, null),
    ).shareIn(viewModelScope, SharingStarted.Lazily).asLiveData()

    val events = Channel<Any>()

    /**
     * A null result or a null verification counts as not required. Repeated equal values are not
     * passed on.
     */
    val verificationRequiredState: LiveData<Boolean> =
        addCardResult.map { it?.verification?.isRequired() ?: false }.distinctUntilChanged()

    /**
     * IDLE shows both brand icons, and UNDEFINED hides both.
     */
    val showVisaIcon: LiveData<Boolean> =
        cardNetworkType.map { it == CardNetworkType.VISA || it == CardNetworkType.IDLE }

    val showMastercardIcon: LiveData<Boolean> =
        cardNetworkType.map { it == CardNetworkType.MASTERCARD || it == CardNetworkType.IDLE }

    val addressLoading: LiveData<Boolean> = addressDelegate.loadState.map { it is LoadingUiState }

    /**
     * Placed after all property initializers so that every field the startup block touches is
     * already set, even if it runs at once.
     */
    init {
        viewModelScope.launch(block = AddCardStartup(this, null))
    }

    /**
     * Every one of the nine flags must be true; any single false blocks completion.
     */
    open fun isFormComplete(state: CardValidation): Boolean =
        state.isCardValid && state.isExpiryValid && state.isCvvValid && state.isCardHolderNameValid &&
        state.isEmailValid &&
        state.isPostalCodeValid &&
        state.isPhoneValid &&
        state.isAddressValid &&
        state.isTermsAccepted

    final override fun email() = addressDelegate.email

    final override fun street() = addressDelegate.street

    final override fun firstName() = addressDelegate.firstName

    final override fun region() = addressDelegate.region

    final override fun city() = addressDelegate.city

    final override fun phoneNumber() = addressDelegate.phoneNumber

    final override fun country() = addressDelegate.country

    final override fun dateOfBirth() = addressDelegate.dateOfBirth

    final override fun lastName() = addressDelegate.lastName

    final override fun postalCode() = addressDelegate.postalCode

    /**
     * Open so that subclasses can supply a different source.
     */
    open fun verificationRequired(): LiveData<Boolean> = verificationRequiredState

    /**
     * By default every number is accepted; subclasses may narrow this.
     */
    open suspend fun isCardNumberAccepted(cardNumber: String): Boolean = true

    open fun isCvvValid(cvv: String): Boolean {
        // Only the length is checked, so a four-digit code fails.
        return cvv.length == 3
    }
}
