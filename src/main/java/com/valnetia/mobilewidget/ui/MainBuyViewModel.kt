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
import com.valnetia.mobilewidget.model.response.Transaction
import com.valnetia.mobilewidget.repository.SettingsRepository2
import com.valnetia.mobilewidget.repository.impl.AuthStateStore
import com.valnetia.mobilewidget.repository.impl.EmailStateStore
import com.valnetia.mobilewidget.repository.impl.EntryStateStore
import com.valnetia.mobilewidget.repository.impl.SessionStateHolder
import com.valnetia.mobilewidget.repository.impl.UserPreferencesRepository
import com.valnetia.mobilewidget.usecase.OtpConfirmationUseCase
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
 * Buy-screen view model that forwards confirmation state from repositoryDelegate and runs the
 * wallet, quote and order-status use cases.
 */
internal class MainBuyViewModel(
    authStore: AuthStateStore,
    sessionHolder: SessionStateHolder,
    entryStore: EntryStateStore,
    emailStore: EmailStateStore,
    private val settingsRepo: SettingsRepository2,
    quoteRefresher: TimerViewModel,
    otpUseCase: OtpConfirmationUseCase,
    private val buyUseCase: ReceiptUseCase,
    internal val quoteUseCase: TransferUseCase,
    internal val walletUseCase: WidgetCloseUseCase,
) : ViewModel(), ConfirmationViewState {

    /**
     * Every store and the quote refresher come from WidgetAccess.requireWidget(), so the widget
     * must be initialised before this view model is created.
     */
    constructor() : this(
        WidgetAccess.requireWidget().repoProvider().settingsRepository,
        WidgetAccess.requireWidget().repoProvider().sessionStateHolder,
        WidgetAccess.requireWidget().repoProvider().entryStateStore,
        WidgetAccess.requireWidget().repoProvider().emailStateStore,
        WidgetAccess.requireWidget().repoProvider().settingsRepository,
        WidgetAccess.requireWidget().quoteRefresher(),
        OtpConfirmationUseCase(),
        ReceiptUseCase(),
        TransferUseCase(),
        WidgetCloseUseCase(),
    )

    internal val stateDelegate = WalletStatusDelegate(quoteRefresher)
    val repositoryDelegate = ConfirmationViewModel(authStore, sessionHolder, entryStore, emailStore)

    /**
     * These getters forward to repositoryDelegate, so the screen and the delegate observe the same
     * LiveData instances.
     */
    override val flaggedLive: LiveData<Boolean>
        get() = repositoryDelegate.flaggedLive
    override val secondFlowLive: LiveData<Boolean>
        get() = repositoryDelegate.secondFlowLive
    override val combinedLive: LiveData<Boolean>
        get() = repositoryDelegate.combinedLive
    override val countLive: LiveData<Int>
        get() = repositoryDelegate.countLive
    override val titleLive: LiveData<String>
        get() = repositoryDelegate.titleLive
    override val firstFlowLive: LiveData<Boolean>
        get() = repositoryDelegate.firstFlowLive
    override val mergedLive: LiveData<Boolean>
        get() = repositoryDelegate.mergedLive
    override val errorLive: LiveData<Boolean>
        get() = repositoryDelegate.errorLive
    override val derivedLive: LiveData<Boolean>
        get() = repositoryDelegate.derivedLive
    override val subtitleLive: LiveData<String>
        get() = repositoryDelegate.subtitleLive

    private val mappedEmailState: StateFlow<Boolean>
    private val entryLoadingState: StateFlow<Boolean?>

    /**
     * Eagerly started StateFlows begin collecting in viewModelScope as soon as the view model is
     * built and stop when it is cleared.
     */
    init {
        val emailFlow = (emailStore.shared).filterNotNull()
        // False until the email flow first emits, then true for any non-null email.
        mappedEmailState = emailFlow
            .map { it != null }
            .stateIn(viewModelScope, SharingStarted.Eagerly, false)
        // Stays null until the entry flow emits, so "not loaded yet" is distinct from any real
        // value.
        entryLoadingState = entryStore.entryFlow.stateIn(viewModelScope, SharingStarted.Eagerly, null)
        (entryStore.receiptFlow).filterNotNull().map { list -> list.map { ReceiptItem(it.receiptId) } }
            .stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())
        emailFlow.map { it.orEmpty() }
            .stateIn(viewModelScope, SharingStarted.Eagerly, "")
    }

    /**
     * Must be declared after repositoryDelegate, because property initialisers and init blocks run
     * top to bottom.
     */
    private val internalPayoutLive = repositoryDelegate.stateLive.map { tx ->
        isInternalPayout(tx)
    }
    private val zeroHashLive = repositoryDelegate.stateLive.map { tx ->
        isZeroHashFlow(tx)
    }

    init {
        WidgetAccess.requireWidget().isUserBanned()
    }

    val eventBus = WidgetEventBus(viewModelScope, otpUseCase)

    /**
     * True only when the user agreed to stay and invitedBy is non-empty. It stays false until both
     * source flows have emitted, since combine waits for each of them.
     */
    val stayInAppFlow: StateFlow<Boolean> =
        (settingsRepo as UserPreferencesRepository).let { settingsRepoImpl ->
            combine(
                (settingsRepoImpl.userFlow).asStateFlow(),
                settingsRepoImpl.agreedToStayFlow,
            ) { email, agreed ->
                agreed && !email.invitedBy.isNullOrEmpty()
            }
        }.stateIn(viewModelScope, SharingStarted.Eagerly, false)

    /**
     * Default capacity is rendezvous, so each send suspends until it is received.
     */
    private val actionChannel = Channel<Unit>()
    /**
     * Shared lazily with no replay: walletUseCase runs once per channel element, and only after
     * the first subscriber arrives.
     */
    private val actionFlow: SharedFlow<Boolean> = (actionChannel).receiveAsFlow()
        .map { walletUseCase.execute() }
        .shareIn(viewModelScope, SharingStarted.Lazily)
    private val actionLive = ActionResultFlow(actionFlow).asLiveData()

    suspend fun fetchOrderStatus(orderId: String) =
        buyUseCase.execute { buyUseCase.getPaymentStatus(orderId) }.unwrap()

    private companion object {
        // A null transaction, payout or details object yields false.
        fun isInternalPayout(tx: Transaction?): Boolean =
            tx?.payout?.binanceDetails?.isInternal == true

        // A null transaction or null flowDetails yields false.
        fun isZeroHashFlow(tx: Transaction?): Boolean =
            tx?.flowDetails?.isZeroHash() == true
    }
}
