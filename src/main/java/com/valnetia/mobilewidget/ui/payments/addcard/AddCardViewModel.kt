package com.valnetia.mobilewidget.ui.payments.addcard

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asFlow
import androidx.lifecycle.asLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import com.valnetia.mobilewidget.BillingLocationsRepository
import com.valnetia.mobilewidget.WidgetAccess
import com.valnetia.mobilewidget.core.UiStateError
import com.valnetia.mobilewidget.core.LoadingUiState
import com.valnetia.mobilewidget.core.UiState
import com.valnetia.mobilewidget.core.UiStateSuccess
import com.valnetia.mobilewidget.core.errors.CardValidationError
import com.valnetia.mobilewidget.core.ui.InputLiveData
import com.valnetia.mobilewidget.model.local.BillingAddressCountry
import com.valnetia.mobilewidget.model.local.BillingAddressState
import com.valnetia.mobilewidget.model.request.BillingAddress
import com.valnetia.mobilewidget.model.request.CardData
import com.valnetia.mobilewidget.model.request.CardValidation
import com.valnetia.mobilewidget.model.response.CardId
import com.valnetia.mobilewidget.model.response.Quote
import com.valnetia.mobilewidget.repository.impl.UserPreferencesRepository
import com.valnetia.mobilewidget.usecase.CreateCardAction
import com.valnetia.mobilewidget.usecase.GetDocumentsUseCase
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/**
 * The add-card form: the card and billing fields the screen writes, the card brand told from the
 * number, the billing-state requirement of the chosen country, and the submission that creates
 * the card for the current invoice.
 */
@OptIn(kotlinx.coroutines.ExperimentalCoroutinesApi::class)
open class AddCardViewModel(
    val cardUseCase: GetDocumentsUseCase,
    val billingAddressManager: BillingLocationsRepository,
) : ViewModel() {

    constructor() : this(
        GetDocumentsUseCase(),
        WidgetAccess.requireWidget().billingAddressManager(),
    )

    private val repos = WidgetAccess.requireWidget().repoProvider()

    /** The signed-in user's preferences; the screen warns UK users from its user flow. */
    internal val cardRepository: UserPreferencesRepository = repos.userPreferencesRepository

    /** The invoice and quote the card is added for. */
    inner class InvoiceInfo {
        /** The invoice id of the current transaction; the screen shows and copies it. */
        val invoiceId: LiveData<String> = repos.emailStateStore.invoiceFlow().asLiveData()

        /** The reference the footer shows: the invoice id. */
        val traceId: LiveData<String> = invoiceId

        /** Feeds the invoice line of the confirm section. */
        val countryLiveData: LiveData<String> = invoiceId

        val quote: StateFlow<Quote?> = repos.quoteRepository.quote
    }

    val addressDelegate = InvoiceInfo()

    /** Errors that are shown as a toast (not per field). */
    val submitEvents = MutableSharedFlow<Throwable>()

    /** Results of the submission: loading, the created card, or its error. */
    val navigationChannel = Channel<UiState>(Channel.BUFFERED)

    val cardHolderName = InputLiveData("")
    val cardNumber = InputLiveData("")
    val expiryDate = InputLiveData("")
    val cvv = InputLiveData("")

    val selectedCountry = MutableLiveData<BillingAddressCountry?>(null)
    val billingAddressState = MutableLiveData<BillingAddressState?>(null)

    /** The chosen billing state; the screen clears it when the country has no states. */
    val billingAddressFlag: MutableLiveData<BillingAddressState?>
        get() = billingAddressState

    val billingCity = InputLiveData("")
    val billingStreet = InputLiveData("")
    val billingPostalCode = InputLiveData("")

    val saveCard = InputLiveData(true)

    /** The screen posts here when the pay button is pressed. */
    val billingAddressEvents = MutableLiveData<Unit>()

    private val submitting = MutableStateFlow(false)

    /** True while the card is being created. */
    val addressLoadingLiveData: LiveData<Boolean> = submitting.asLiveData()

    /**
     * True when the chosen country has states, so a billing state must be picked. Shared with a
     * replay of 1 so the form check sees the latest value at once.
     */
    val formValidState: Flow<Boolean> = selectedCountry.asFlow()
        .mapLatest { country -> country != null && billingAddressManager.hasStatesForCountry(country.code) }
        .shareIn(viewModelScope, SharingStarted.Eagerly, 1)

    // Mastercard prefixes: 51–55 (first two digits) and 2221–2720 (first four digits)
    val mastercardPrefixRange: IntRange = IntRange(51, 55)
    val mastercardSeries2Range: IntRange = IntRange(2221, 2720)

    /**
     * Checks run in order. "4111" gives VISA, "53" and "2500" give MASTERCARD, "6011" gives
     * UNDEFINED, and "5", "22" or "" give IDLE because there are too few digits to tell.
     */
    val cardNetworkType: LiveData<CardNetworkType> = cardNumber.map { number -> networkOf(digitsOf(number)) }

    val cardBrandFlow: StateFlow<CardNetworkType?> = cardNumber.asFlow()
        .map { networkOf(digitsOf(it)) }
        .stateIn(viewModelScope, SharingStarted.Eagerly, null)

    /** IDLE shows both brand icons, and UNDEFINED hides both. */
    val cardBrandVisaLiveData: LiveData<Boolean> =
        cardNetworkType.map { it == CardNetworkType.VISA || it == CardNetworkType.IDLE }

    val cardBrandMastercardLiveData: LiveData<Boolean> =
        cardNetworkType.map { it == CardNetworkType.MASTERCARD || it == CardNetworkType.IDLE }

    /** True while every field passes its check. */
    val formValidityFlow: Flow<Boolean> = combine(
        combine(cardHolderName.asFlow(), cardNumber.asFlow(), expiryDate.asFlow(), cvv.asFlow()) { _, _, _, _ -> Unit },
        combine(selectedCountry.asFlow(), billingAddressState.asFlow(), formValidState) { _, _, _ -> Unit },
        combine(billingStreet.asFlow(), billingCity.asFlow(), billingPostalCode.asFlow()) { _, _, _ -> Unit },
    ) { _, _, _ -> isFormComplete(validate()) }.distinctUntilChanged()

    private var stateRequired = false

    init {
        viewModelScope.launch { formValidState.collect { stateRequired = it } }
        viewModelScope.launch { billingAddressEvents.asFlow().collect { submit() } }
    }

    /** Checks every field of the form as it stands. */
    open fun validate(): CardValidation {
        val number = digitsOf(cardNumber.value.orEmpty())
        return CardValidation(
            number.length in 13..19 && luhnValid(number),
            cardHolderName.value.orEmpty().isNotBlank(),
            isExpiryValid(expiryDate.value.orEmpty()),
            isCvvValid(cvv.value.orEmpty()),
            selectedCountry.value != null,
            !stateRequired || billingAddressState.value != null,
            billingStreet.value.orEmpty().isNotBlank(),
            billingCity.value.orEmpty().isNotBlank(),
            billingPostalCode.value.orEmpty().isNotBlank(),
            networkOf(number) == CardNetworkType.VISA,
        )
    }

    /** Every flag must be true; any single false blocks completion. */
    open fun isFormComplete(state: CardValidation): Boolean =
        state.numberValid && state.holderValid && state.dateValid && state.cvcValid &&
            state.countryValid && state.stateValid && state.addressValid && state.cityValid && state.zipValid

    /**
     * Checks the form; an incomplete form gives its field errors, a complete one creates the card
     * for the current invoice and hands on the created card or the error.
     */
    open fun submit() {
        if (submitting.value) return
        viewModelScope.launch {
            val validation = validate()
            if (!isFormComplete(validation)) {
                navigationChannel.send(UiStateError(CardValidationError(validation)))
                return@launch
            }
            submitting.value = true
            navigationChannel.send(LoadingUiState.instance)
            try {
                val card = createCard(cardData())
                navigationChannel.send(UiStateSuccess(card))
            } catch (e: Throwable) {
                navigationChannel.send(UiStateError(e))
            } finally {
                submitting.value = false
            }
        }
    }

    /** The form as the card request sends it. */
    fun cardData(): CardData {
        val quote = addressDelegate.quote.value
        return CardData(
            digitsOf(cardNumber.value.orEmpty()),
            cardHolderName.value.orEmpty().trim(),
            expiryDate.value.orEmpty(),
            cvv.value.orEmpty(),
            quote?.currencyCodeFrom.orEmpty(),
            repos.emailStateStore.email.value?.invoiceId.orEmpty(),
            BillingAddress(
                selectedCountry.value?.code.orEmpty(),
                billingAddressState.value?.code,
                billingStreet.value.orEmpty().trim(),
                billingCity.value.orEmpty().trim(),
                billingPostalCode.value.orEmpty().trim(),
            ),
            saveCard.value ?: true,
        )
    }

    /** Creates the card on the server; a failure throws. */
    open suspend fun createCard(data: CardData): CardId {
        val outcome = cardUseCase.execute { CreateCardAction(cardUseCase, data).execute() }
        return outcome.getOrThrow()
    }

    open fun isCvvValid(cvv: String): Boolean {
        // Only the length is checked, so a four-digit code fails.
        return cvv.length == 3 && cvv.all { it.isDigit() }
    }

    private fun networkOf(number: String): CardNetworkType = when {
        number.startsWith("4") -> CardNetworkType.VISA
        number.length >= 2 && number.substring(0, 2).toInt() in mastercardPrefixRange -> CardNetworkType.MASTERCARD
        number.length >= 4 && number.substring(0, 4).toInt() in mastercardSeries2Range -> CardNetworkType.MASTERCARD
        number.length >= 4 -> CardNetworkType.UNDEFINED
        else -> CardNetworkType.IDLE
    }

    companion object {
        fun digitsOf(value: String): String = value.filter { it.isDigit() }

        /** MM/YY in the future (the current month still counts). */
        fun isExpiryValid(value: String, now: java.util.Calendar = java.util.Calendar.getInstance()): Boolean {
            val digits = digitsOf(value)
            if (digits.length != 4) return false
            val month = digits.substring(0, 2).toInt()
            val year = 2000 + digits.substring(2, 4).toInt()
            if (month !in 1..12) return false
            val thisYear = now.get(java.util.Calendar.YEAR)
            val thisMonth = now.get(java.util.Calendar.MONTH) + 1
            return year > thisYear || (year == thisYear && month >= thisMonth)
        }

        fun luhnValid(number: String): Boolean {
            var sum = 0
            number.reversed().forEachIndexed { i, c ->
                var d = c - '0'
                if (i % 2 == 1) {
                    d *= 2
                    if (d > 9) d -= 9
                }
                sum += d
            }
            return number.isNotEmpty() && sum % 10 == 0
        }
    }
}
