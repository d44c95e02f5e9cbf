package com.valnetia.mobilewidget.ui.payments.processing

import com.valnetia.mobilewidget.WidgetAccess
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asFlow
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.valnetia.mobilewidget.api.ApiException
import com.valnetia.mobilewidget.core.SuccessResult
import com.valnetia.mobilewidget.model.response.CardPaymentStatus
import com.valnetia.mobilewidget.model.response.TransactionStatus
import com.valnetia.mobilewidget.usecase.AccountUseCase
import com.valnetia.mobilewidget.usecase.FetchCardPaymentStatusLambda
import com.valnetia.mobilewidget.usecase.GetCountriesUseCase
import com.valnetia.mobilewidget.usecase.GetCurrenciesUseCase
import com.valnetia.mobilewidget.usecase.GetFeesUseCase
import com.valnetia.mobilewidget.usecase.GetLimitsUseCase
import com.valnetia.mobilewidget.usecase.GetQuoteUseCase
import com.valnetia.mobilewidget.usecase.GetSettingsUseCase
import com.valnetia.mobilewidget.usecase.GetWalletUseCase
import com.valnetia.mobilewidget.usecase.ProfileSettingsUseCase
import com.valnetia.mobilewidget.usecase.RateUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.launch
import kotlin.properties.Delegates

/**
 * Holds the processing screen's state. Every user action follows the same path: a request
 * LiveData, then a transform, then a result stream.
 */
class ProcessingViewModel : ViewModel() {

    val profileSettingsUseCase = ProfileSettingsUseCase()
    val getLimitsUseCase = GetLimitsUseCase()
    val getCurrenciesUseCase = GetCurrenciesUseCase()
    val getWalletUseCase = GetWalletUseCase()
    val getFeesUseCase = GetFeesUseCase()
    val rateUseCase = RateUseCase()
    val getCountriesUseCase = GetCountriesUseCase()
    val getSettingsUseCase = GetSettingsUseCase()
    val accountUseCase = AccountUseCase()
    val emailStateStore = WidgetAccess.requireWidget().repoProvider().emailStateStore
    val getQuoteUseCase = GetQuoteUseCase()
    /**
     * A scope separate from viewModelScope, so PaymentStatusCollector can cancel the three
     * observers started on it without stopping the others. SupervisorJob keeps one failing child
     * from cancelling its siblings.
     */
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)
    var paymentId: String? = null
    /**
     * Reading this before the first assignment throws IllegalStateException.
     */
    var invoiceId: String by Delegates.notNull()
    val invoiceIdState = MutableStateFlow<String?>(null)
    val profileLoaded = MutableLiveData<Boolean>()
    val transactionStatusLiveData = MutableLiveData<TransactionStatus?>(TransactionStatus.ONGOING)
    /**
     * Starts collecting at once and reads false until the first non-null session arrives.
     */
    val isSessionActive: StateFlow<Boolean> = SessionActiveFlow(
        WidgetAccess.requireWidget().repoProvider().sessionStateHolder.sessionFlow.filterNotNull()
    ).stateIn(viewModelScope, SharingStarted.Eagerly, false)
    val transactionFlow = emailStateStore.emailFlow.filterNotNull()
    val transactionDetails = TransactionDetailsFlow(transactionFlow)
    /**
     * Starts at ProcessingState. processingStage is derived from it and reads PAYMENT_PROCESSING
     * until its first stage is computed.
     */
    val resultLiveData = MutableLiveData<ViewState>(ProcessingState)
    val processingStage: StateFlow<ProcessingStage> = ProcessingStageFlow(resultLiveData.asFlow())
        .stateIn(viewModelScope, SharingStarted.Eagerly, ProcessingStage.PAYMENT_PROCESSING)
    /**
     * Repeated equal states are dropped, so a state posted twice in a row reaches collectors once.
     */
    val resultFlow = resultLiveData.asFlow().distinctUntilChanged()

    /**
     * CONFLATED keeps only the latest unread event, so rapid repeats collapse into one.
     */
    val closeWidgetEvents = Channel<Unit>(Channel.CONFLATED)
    val closeWidgetRequests = MutableLiveData<Unit>()
    /**
     * transformLatest cancels a transform still running when a new request arrives. asLiveData
     * runs the chain only while it is observed.
     */
    val closeWidgetResult: LiveData<ViewState> = closeWidgetRequests.asFlow()
        .transformLatest<Unit, ViewState> { CloseWidgetTransform(this@ProcessingViewModel)(this, it) }
        .asLiveData()

    val retryEvents = Channel<Unit>(Channel.CONFLATED)
    val retryRequests = MutableLiveData<Unit>()
    val retryResult: LiveData<ViewState> = retryRequests.asFlow()
        .transformLatest<Unit, ViewState> { RetryTransform(this@ProcessingViewModel)(this, it) }
        .asLiveData()

    val cancelEvents = Channel<Unit>(Channel.CONFLATED)
    val cancelRequests = MutableLiveData<Unit>()
    val cancelResult: LiveData<ViewState> = cancelRequests.asFlow()
        .transformLatest<Unit, ViewState> { CancelTransform(this@ProcessingViewModel)(this, it) }
        .asLiveData()

    val explorerLinkEvents = Channel<Unit>(Channel.CONFLATED)
    val explorerLinkRequests = MutableLiveData<Unit>()
    /**
     * Kept as a cold Flow, so every collector runs its own transform.
     */
    val explorerLinkFlow: Flow<ViewState> = explorerLinkRequests.asFlow()
        .transformLatest<Unit, ViewState> { ExplorerLinkTransform(this@ProcessingViewModel)(this, it) }

    val statusCheckEvents = Channel<Unit>(Channel.CONFLATED)
    val statusCheckRequests = MutableLiveData<Unit>()
    val statusCheckResult: LiveData<ViewState> = statusCheckRequests.asFlow()
        .transformLatest<Unit, ViewState> { StatusCheckTransform(this@ProcessingViewModel)(this, it) }
        .asLiveData()

    /**
     * Replays the last event to late subscribers. Null emailFlow values never reach it.
     */
    val transactionEvents = TransactionEventFlow(emailStateStore.emailFlow.filterNotNull())
        .shareIn(viewModelScope, SharingStarted.Eagerly, 1)
    val isTransactionCompleted: StateFlow<Boolean> = TransactionCompletedFlow(emailStateStore.emailFlow.filterNotNull())
        .stateIn(viewModelScope, SharingStarted.Eagerly, false)

    /**
     * Observers on viewModelScope end with the ViewModel. Those on scope also end when scope is
     * cancelled after a null transaction.
     */
    init {
        viewModelScope.launch { CloseWidgetEventsLambda(this@ProcessingViewModel)() }
        viewModelScope.launch { RetryEventsLambda(this@ProcessingViewModel)() }
        viewModelScope.launch { CancelEventsLambda(this@ProcessingViewModel)() }
        viewModelScope.launch { ExplorerLinkEventsLambda(this@ProcessingViewModel)() }
        viewModelScope.launch { ObserveStatusLambda(this@ProcessingViewModel)() }
        scope.launch { StatusObserveLambda(this@ProcessingViewModel)() }
        scope.launch { TransactionUpdatesLambda(this@ProcessingViewModel)() }
        scope.launch { SessionUpdatesLambda(this@ProcessingViewModel)() }
    }


    /**
     * Returns the fetched status's errorCode. It is null when paymentId is unset, the call yields
     * no SuccessResult, or the value is null. A non-null value of another type throws
     * ClassCastException.
     */
    suspend fun loadExplorerUrl(): String? {
        val id = paymentId ?: return null
        val result = getQuoteUseCase.execute {
            FetchCardPaymentStatusLambda(getQuoteUseCase, id)()
        }
        val status = (result as? SuccessResult<*>)?.value as CardPaymentStatus?
        return status?.errorCode
    }


    /**
     * Payment creation errors become a localized message key. Every other throwable closes the
     * screen.
     */
    fun mapPaymentError(throwable: Throwable): ViewState =
        when (throwable) {
            is ApiException.Server.Payment -> {

                // There is no else branch, so a new Payment subtype will not compile until it gets
                // a message key here.
                val errorMessage = when (throwable) {
                    is ApiException.Server.Payment.PaymentCreationError ->
                        "mobsdk.transaction_processing_card_error"

                    is ApiException.Server.Payment.GPayPaymentCreationError ->
                        "mobsdk.transaction_processing_gpay_card_error"
                }

                ErrorMessageState(
                    message = errorMessage,
                )
            }

            else -> CloseScreenState.INSTANCE
        }
}
