package com.valnetia.mobilewidget.ui.quote

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asFlow
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.valnetia.mobilewidget.R
import com.valnetia.mobilewidget.WidgetAccess
import com.valnetia.mobilewidget.api.MobileApi
import com.valnetia.mobilewidget.core.service.TimerViewModel
import com.valnetia.mobilewidget.model.local.ContinueAction
import com.valnetia.mobilewidget.model.local.NamedItem
import com.valnetia.mobilewidget.model.local.ParcelableState
import com.valnetia.mobilewidget.model.request.QuoteData
import com.valnetia.mobilewidget.model.request.QuoteDirection
import com.valnetia.mobilewidget.model.response.PaymentMethod2
import com.valnetia.mobilewidget.model.response.Quote
import com.valnetia.mobilewidget.model.response.QuoteFees
import com.valnetia.mobilewidget.model.response.QuotePaymentMethod
import com.valnetia.mobilewidget.repository.impl.AuthStateStore
import com.valnetia.mobilewidget.repository.impl.EntryStateStore
import com.valnetia.mobilewidget.repository.impl.SessionRepository
import com.valnetia.mobilewidget.usecase.InitWidgetUseCase
import com.valnetia.mobilewidget.usecase.OtpConfirmationUseCase
import com.valnetia.mobilewidget.usecase.QuoteDataProvider
import com.valnetia.mobilewidget.usecase.TransactionUseCase
import com.valnetia.mobilewidget.usecase.WalletTransferHolder
import com.valnetia.mobilewidget.usecase.WidgetUseCase
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Base of the quote screens (buy: [QuoteViewModel], sell: [SellQuoteViewModel]). The user types
 * an amount on one side; after a short pause a quote for the chosen currency pair and payment
 * method is fetched and stored, and the other side, the fees and the preview follow it. Continue
 * creates the transaction for the quote and hands the next step to the screen.
 *
 * The constructor takes the repositories each subclass picks; the quote itself lives in the
 * shared [AuthStateStore] so the rest of the flow reads the same quote.
 */
@OptIn(FlowPreview::class)
abstract class BaseQuoteViewModel(
    internal val api: Any,
    internal val widgetUseCase: WidgetUseCase,
    internal val transactionUseCase: TransactionUseCase,
    internal val sessionRepository: SessionRepository,
    internal val quoteRefresher: TimerViewModel,
    internal val amountFormatter: AmountFormatter,
    internal val quoteStateRepository: Any,
    internal val transactionRepository: Any,
    internal val otpConfirmationUseCase: OtpConfirmationUseCase,
    internal val quoteDataProvider: QuoteDataProvider,
    internal val walletTransferHolder: WalletTransferHolder,
    internal val depositDetailsRepository: Any,
) : ViewModel() {

    /** Returns [requestData] with [rate] put in. */
    abstract fun applyRate(requestData: QuoteData, rate: String): QuoteData

    /** The typed [amount] in the form the server takes for [direction]. */
    abstract fun formatCurrency(amount: String, direction: QuoteDirection): String

    /** Whether a change on [direction] is the user's own typing. */
    abstract fun isUserEditing(direction: QuoteDirection?): Boolean

    /** The amount the quote gives for the other side, as shown. */
    abstract fun formatAmount(quote: QuotePaymentMethod): String

    /** The widget request id; the screen sets it from its arguments before anything else. */
    lateinit var requestId: String

    /** Loaded payment methods and the chosen one. */
    val paymentMethodRepository: EntryStateStore =
        WidgetAccess.requireWidget().repoProvider().entryStateStore

    private val quoteStore: AuthStateStore =
        WidgetAccess.requireWidget().repoProvider().settingsRepository

    /** What the user typed, in the side [direction] names. */
    val fromAmount = MutableLiveData("")

    val direction = MutableStateFlow(QuoteDirection.FROM)

    val inputFocused = MutableStateFlow(false)

    /** True while a quote or the next step is being fetched; the submit button waits. */
    val loadingState = MutableStateFlow(false)

    /** loadingState for the quote form's layout: its inputs wait and the button shows progress. */
    val isLoading: LiveData<Boolean> = loadingState.asLiveData()

    val errors = MutableSharedFlow<Throwable>(extraBufferCapacity = 1)
    val fromError = MutableSharedFlow<Throwable>(extraBufferCapacity = 1)
    val toError = MutableSharedFlow<Throwable>(extraBufferCapacity = 1)

    /** Tint of each input: the error stroke while its side has an error, else the filled one. */
    val fromInputTint = MutableStateFlow(R.color.valnetia_filled_text_input_box_stroke_color)
    val toInputTint = MutableStateFlow(R.color.valnetia_filled_text_input_box_stroke_color)

    /** The current quote, or null before the first one. */
    val preview: StateFlow<Quote?> = quoteStore.quote

    val paymentMethod: StateFlow<PaymentMethod2?> =
        paymentMethodRepository.paymentMethodState
            .stateIn(viewModelScope, SharingStarted.Eagerly, null)

    /** The quote's entry for the chosen payment method (the first one when none is chosen). */
    private val quotedMethod: StateFlow<QuotePaymentMethod?> =
        combine(preview, paymentMethod) { quote, method ->
            quote?.paymentMethods?.let { methods ->
                methods.firstOrNull { it.paymentMethod == method?.paymentMethod } ?: methods.firstOrNull()
            }
        }.stateIn(viewModelScope, SharingStarted.Eagerly, null)

    val fees: StateFlow<QuoteFees?> =
        quotedMethod.map { it?.fees }.stateIn(viewModelScope, SharingStarted.Eagerly, null)

    /** The other side's amount for the current quote. */
    val quoteAmount: Flow<String> = quotedMethod.filterNotNull().map { formatAmount(it) }

    val quoteReady: StateFlow<Boolean> =
        preview.map { it != null }.stateIn(viewModelScope, SharingStarted.Eagerly, false)

    /** The currency being bought (sold, on the sell screen), once the pair is resolved. */
    val currencies: LiveData<NamedItem> = sessionRepository.errorState.filterNotNull().asLiveData()

    /** Layout of the submit button against the keyboard, and the host's scroll offset. */
    val pendingQuoteRequest = ScrollStateHolder<ScrollState>()
    val retryCount = ScrollStateHolder<Int>()

    /** The step after a confirmed quote; the screen navigates to it. */
    val nextSteps = MutableSharedFlow<ParcelableState>(extraBufferCapacity = 1)

    val eventDispatcher = QuoteEventDispatcher(viewModelScope) { action -> onAction(action) }

    init {
        viewModelScope.launch {
            // A pause in typing asks for one quote; a newer amount cancels the older request.
            fromAmount.asFlow().debounce(INPUT_DEBOUNCE_MS).collectLatest { amount ->
                if (amount.isNotBlank()) requestQuote(amount)
            }
        }
    }

    private suspend fun onAction(action: Any) {
        if (action == ContinueAction) submit()
    }

    /**
     * Fetches a quote for [amount] on the current side. A failure is shown under the side that
     * was typed in and leaves the last quote in place.
     */
    suspend fun requestQuote(amount: String) {
        val from = sessionRepository.pendingState.value ?: return
        val to = sessionRepository.errorState.value ?: return
        val side = direction.value
        loadingState.value = true
        try {
            val data = QuoteData(
                currencyCodeFrom = from.currencyCode,
                amount = formatCurrency(amount, side),
                currencyCodeTo = to.currencyCode,
                directionChange = side,
                isReceivedAmount = side == QuoteDirection.TO,
                paymentMethod = paymentMethod.value?.paymentMethod,
            )
            val token = WidgetAccess.requireWidget().repoProvider().walletRepository.getToken()?.jwt
            val quote = withContext(Dispatchers.IO) { MobileApi.fetchQuote(requestId, data, token) }
            quoteStore.quote.value = quote
            fromInputTint.value = R.color.valnetia_filled_text_input_box_stroke_color
            toInputTint.value = R.color.valnetia_filled_text_input_box_stroke_color
        } catch (error: Throwable) {
            if (error is CancellationException) throw error
            if (side == QuoteDirection.TO || side == QuoteDirection.FROM_EQUIVALENT) {
                toInputTint.value = R.color.valnetia_error_text_input_box_stroke_color
                toError.emit(error)
            } else {
                fromInputTint.value = R.color.valnetia_error_text_input_box_stroke_color
                fromError.emit(error)
            }
        } finally {
            loadingState.value = false
        }
    }

    /**
     * Continue: with a quote and a payment method in place, creates the transaction and hands its
     * first step to the screen. Without them the user is told what is missing.
     */
    private suspend fun submit() {
        if (preview.value == null || quotedMethod.value == null) {
            errors.emit(PaymentMethodNotSelectedException())
            return
        }
        loadingState.value = true
        try {
            val step = InitWidgetUseCase().syncAndLoad()
            if (step != null) nextSteps.emit(step)
        } catch (error: Throwable) {
            errors.emit(error)
        } finally {
            loadingState.value = false
        }
    }

    private companion object {
        const val INPUT_DEBOUNCE_MS = 500L
    }
}
