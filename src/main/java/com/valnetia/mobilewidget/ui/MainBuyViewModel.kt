/*
 * Holds the buy screen's state by turning the auth, session, entry and email stores into flows and
 * LiveData, and routes host actions through an event bus. Most flows become StateFlows in
 * viewModelScope with eager sharing, so they hold a current value from creation. The screen
 * getters pass through the LiveData of the ConfirmationViewModel delegate. Investment consent is
 * written to the user preferences repository, and declining also raises the widget's close flag.
 */
package com.valnetia.mobilewidget.ui

import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.asStateFlow
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import com.valnetia.mobilewidget.WidgetAccess
import com.valnetia.mobilewidget.core.service.TimerViewModel
import com.valnetia.mobilewidget.delegates.ConfirmationViewModel
import com.valnetia.mobilewidget.delegates.ConfirmationViewState
import com.valnetia.mobilewidget.delegates.WalletStatusDelegate
import com.valnetia.mobilewidget.model.response.PaymentMethod2
import com.valnetia.mobilewidget.model.response.Quote
import com.valnetia.mobilewidget.model.response.Transaction
import com.valnetia.mobilewidget.repository.SettingsRepository
import com.valnetia.mobilewidget.repository.impl.AuthStateStore
import com.valnetia.mobilewidget.repository.impl.EmailStateStore
import com.valnetia.mobilewidget.repository.impl.EntryStateStore
import com.valnetia.mobilewidget.repository.impl.SessionStateHolder
import com.valnetia.mobilewidget.repository.impl.UserPreferencesRepository
import com.valnetia.mobilewidget.usecase.OtpConfirmationUseCase
import com.valnetia.mobilewidget.usecase.PaymentAvailabilityUseCase
import com.valnetia.mobilewidget.core.SuccessResult
import com.valnetia.mobilewidget.usecase.ReceiptUseCase
import com.valnetia.mobilewidget.usecase.TransferUseCase
import com.valnetia.mobilewidget.usecase.WidgetCloseUseCase
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine

import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.flow.stateIn

/**
 * stayInAppFlow casts settingsRepo to UserPreferencesRepository during construction, so any other
 * SettingsRepository makes construction throw ClassCastException.
 */
internal class MainBuyViewModel(
    authStore: AuthStateStore,
    sessionHolder: SessionStateHolder,
    entryStore: EntryStateStore,
    emailStore: EmailStateStore,
    private val settingsRepo: SettingsRepository,
    quoteRefresher: TimerViewModel,
    otpUseCase: OtpConfirmationUseCase,
    private val buyUseCase: ReceiptUseCase,
    internal val quoteUseCase: TransferUseCase,
    internal val walletUseCase: WidgetCloseUseCase,
) : ViewModel(), ConfirmationViewState {

    /**
     * The no-argument constructor, usable by a default ViewModel factory, takes the stores and
     * quote refresher from the widget and creates fresh use cases, so WidgetAccess.requireWidget()
     * must succeed before this view model is created.
     */
    constructor() : this(
        WidgetAccess.requireWidget().repoProvider().settingsRepository,
        WidgetAccess.requireWidget().repoProvider().sessionStateHolder,
        WidgetAccess.requireWidget().repoProvider().entryStateStore,
        WidgetAccess.requireWidget().repoProvider().emailStateStore,
        WidgetAccess.requireWidget().repoProvider().userPreferencesRepository,
        WidgetAccess.requireWidget().quoteRefresher(),
        OtpConfirmationUseCase(),
        ReceiptUseCase(),
        TransferUseCase(),
        WidgetCloseUseCase(),
    )

    internal val stateDelegate = WalletStatusDelegate(quoteRefresher)
    val repositoryDelegate = ConfirmationViewModel(authStore, emailStore, entryStore, sessionHolder)

    /**
     * Each getter returns the delegate's own LiveData instance, so observers of this view model
     * and of the delegate see the same updates.
     */
    override fun getFlaggedLive(): LiveData<*> = repositoryDelegate.flaggedLive
    override fun getSecondFlowLive(): LiveData<*> = repositoryDelegate.secondFlowLive
    override fun getCombinedLive(): LiveData<*> = repositoryDelegate.combinedLive
    override fun getCountLive(): LiveData<*> = repositoryDelegate.countLive
    override fun getTitleLive(): LiveData<*> = repositoryDelegate.titleLive
    override fun getFirstFlowLive(): LiveData<*> = repositoryDelegate.firstFlowLive
    override fun getMergedLive(): LiveData<*> = repositoryDelegate.mergedLive
    override fun getErrorLive(): LiveData<*> = repositoryDelegate.errorLive
    override fun getDerivedLive(): LiveData<*> = repositoryDelegate.derivedLive
    override fun getHintLive(): LiveData<*> = repositoryDelegate.hintLive
    val subtitleLive: LiveData<*>
        get() = repositoryDelegate.titleText

    /**
     * Starts false and turns true once the email store emits its first non-null value; it is
     * assigned in the init block below.
     */
    private val mappedEmailState: StateFlow<Boolean>
    /**
     * Starts null, then reports whether the entry store's methods state is non-null.
     */
    private val entryLoadingState: StateFlow<Boolean?>

    init {
        val emailFlow = (emailStore.email).filterNotNull()
        mappedEmailState = emailFlow
            .map { it != null }
            .stateIn(viewModelScope, SharingStarted.Eagerly, false)
        entryLoadingState = entryStore.methodsState.map { it != null }.stateIn(viewModelScope, SharingStarted.Eagerly, null)
        emailFlow.map { it.invoiceId }
            .stateIn(viewModelScope, SharingStarted.Eagerly, "")
    }

    /**
     * Recomputed for each transaction the delegate emits; a value that is not a Transaction makes
     * the cast throw.
     */
    internal val internalPayoutLive = repositoryDelegate.transaction.map { tx ->
        isInternalPayout(tx as Transaction?)
    }
    internal val zeroHashLive = repositoryDelegate.transaction.map { tx ->
        isZeroHashFlow(tx as Transaction?)
    }

    init {
        WidgetAccess.requireWidget().isUserBanned()
    }

    /**
     * The bus runs in viewModelScope with the OTP use case, and updates exposes its state.
     */
    val eventBus = WidgetEventBus(viewModelScope, otpUseCase)

    /**
     * True only when the user agreed to stay and the current user's showInvitationPopup is true. A
     * null user gives false, and so does agreed true with showInvitationPopup null. combine waits
     * until both flows have emitted, and until then the state holds false.
     */
    val stayInAppFlow: StateFlow<Boolean> =
        (settingsRepo as UserPreferencesRepository).let { settingsRepoImpl ->
            combine(
                (settingsRepoImpl.userFlow).asStateFlow(),
                settingsRepoImpl.agreedToStayFlow,
            ) { email, agreed ->
                agreed && email?.showInvitationPopup == true
            }
        }.stateIn(viewModelScope, SharingStarted.Eagerly, false)

    /**
     * A rendezvous channel: each send suspends until actionFlow's collector takes the Unit, and
     * each Unit is received once.
     */
    private val actionChannel = Channel<Unit>()
    /**
     * Each Unit received runs the wallet use case with a token-clearing block and emits true only
     * when the result is a SuccessResult. Lazy sharing starts pulling from the channel on the
     * first subscriber, here actionLive once it has an active observer, and no value is replayed
     * to later subscribers.
     */
    private val actionFlow: SharedFlow<Boolean> = (actionChannel).receiveAsFlow()
        .map { walletUseCase.execute { walletUseCase.sessionRepository.clearTokens() } is SuccessResult<*> }
        .shareIn(viewModelScope, SharingStarted.Lazily)
    private val actionLive = actionFlow.asLiveData()

    /** True in a sell flow (crypto to fiat); read when a screen is picked. */
    val isSell: StateFlow<Boolean> = sessionHolder.source
        .map { it?.isSellCrypto() == true }
        .stateIn(viewModelScope, SharingStarted.Eagerly, false)

    /** The current transaction's invoice id, null before one is created. */
    val invoiceId: StateFlow<String?> = emailStore.email
        .map { it?.invoiceId }
        .stateIn(viewModelScope, SharingStarted.Eagerly, emailStore.email.value?.invoiceId)

    /** The current quote, null before one is fetched. */
    val quote: StateFlow<Quote?> = authStore.quote

    /** Whether a quote is in place; the footer shows from then on. */
    val quoteLive: LiveData<Boolean> = authStore.quote.map { it != null }.asLiveData()

    /** The payment method in force (picked, else default). */
    val selectedPaymentMethod: StateFlow<PaymentMethod2?> = entryStore.paymentMethodState
        .stateIn(viewModelScope, SharingStarted.Eagerly, null)

    /** Results of the host's actions; failures are shown as a toast. */
    val updates: SharedFlow<*>
        get() = eventBus.state

    /** The user chose to go on with the investment journey (UK cool-off notice). */
    suspend fun confirmInvestment() {
        (settingsRepo as UserPreferencesRepository).setUserAgreedToStayInApp(true)
    }

    /** The user declined: the widget closes. */
    suspend fun declineInvestment() {
        (settingsRepo as UserPreferencesRepository).setUserAgreedToStayInApp(false)
        // Raised only after the preference write returns, so the refusal is stored before the
        // close flag changes.
        WidgetAccess.requireWidget().widgetShouldClose.value = true
    }

    /** Resolves the step the order is at now (e.g. after a card was added for it). */
    suspend fun fetchOrderStatus(orderId: String?) =
        PaymentAvailabilityUseCase().resolvePaymentState()

    /**
     * These checks back internalPayoutLive and zeroHashLive. Each returns false for a null
     * transaction and for any null field along the way.
     */
    private companion object {
        fun isInternalPayout(tx: Transaction?): Boolean =
            tx?.payout?.binanceDetails?.isInternal == true

        fun isZeroHashFlow(tx: Transaction?): Boolean =
            tx?.flowDetails?.isZeroHash == true
    }
}
