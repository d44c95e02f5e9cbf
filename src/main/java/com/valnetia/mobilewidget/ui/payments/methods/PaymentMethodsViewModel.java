package com.valnetia.mobilewidget.ui.payments.methods;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import com.valnetia.mobilewidget.WidgetAccess;
import com.valnetia.mobilewidget.core.mapper.PlaceholderMapper;
import com.valnetia.mobilewidget.core.service.TimerViewModel;
import com.valnetia.mobilewidget.delegates.WalletStatusDelegate;
import com.valnetia.mobilewidget.repository.impl.AuthStateStore;
import com.valnetia.mobilewidget.repository.impl.EntryStateStore;
import com.valnetia.mobilewidget.repository.impl.FiatSelectLambda;
import com.valnetia.mobilewidget.repository.impl.SessionRepository;
import com.valnetia.mobilewidget.repository.impl.SessionStateHolder;
import com.valnetia.mobilewidget.usecase.PaymentMethodsUseCase;
import com.valnetia.mobilewidget.usecase.TransactionUseCase;
import com.valnetia.mobilewidget.usecase.WalletWatchUseCase;
import com.valnetia.mobilewidget.usecase.WidgetUseCase;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.SharedFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.z0;

/**
 * Builds every screen stream once, in the constructor. All of them run in the view-model scope, so
 * they stop when the view model is cleared.
 */
public final class PaymentMethodsViewModel extends ViewModel {
    public static final int initialSelection = 0;
    public final PaymentMethodsUseCase loadPaymentMethodsUseCase;
    public final AuthStateStore repository;
    public final PlaceholderMapper mapper;
    public final EntryStateStore walletRepository;
    public final WidgetUseCase checkUseCase;
    public final TransactionUseCase selectUseCase;
    public final WalletWatchUseCase resetUseCase;
    public final StateFlow selectedEntryState;
    public final StateFlow preferredEntryState;
    public final StateFlow sessionFlagState;
    public final StateFlow phoneTokenState;
    public final kotlinx.coroutines.channels.Channel refreshChannel;
    public final kotlinx.coroutines.channels.Channel selectionChannel;
    public final StateFlow uiState;
    public final StateFlow sessionTextState;
    public final MutableSharedFlow eventFlow;
    public final SharedFlow actionEvents;
    public final SharedFlow sessionInfo;

    /**
     * Dependencies come from WidgetAccess.getWidget() at construction, so that call must succeed
     * whenever this view model is created.
     */
    public PaymentMethodsViewModel() {
        super();
        PaymentMethodsUseCase paymentMethodsUseCase = new PaymentMethodsUseCase();
        SessionRepository sessionRepository = (SessionRepository) WidgetAccess.getWidget().repoProvider().sessionRepository.getValue();
        AuthStateStore userRepository = WidgetAccess.getWidget().repoProvider().userRepository;
        PlaceholderMapper placeholderMapper = new PlaceholderMapper();
        TimerViewModel quoteRefresher = WidgetAccess.getWidget().quoteRefresher();
        SessionStateHolder sessionStateHolder = WidgetAccess.getWidget().repoProvider().sessionStateHolder;
        EntryStateStore walletsRepository = WidgetAccess.getWidget().repoProvider().walletsRepository;
        WidgetUseCase widgetUseCase = new WidgetUseCase();
        TransactionUseCase transactionUseCase = new TransactionUseCase();
        WalletWatchUseCase walletWatchUseCase = new WalletWatchUseCase();
        new WalletStatusDelegate(quoteRefresher);
        // These fields are assigned before any flow is built. The flows below, and the lambdas
        // handed this, read them; moving an assignment below its first use leaves that read null.
        this.loadPaymentMethodsUseCase = paymentMethodsUseCase;
        this.repository = userRepository;
        this.mapper = placeholderMapper;
        this.walletRepository = walletsRepository;
        this.checkUseCase = widgetUseCase;
        this.selectUseCase = transactionUseCase;
        this.resetUseCase = walletWatchUseCase;
        MutableStateFlow selectedEntry = this.walletRepository.selectedEntry;
        CoroutineScope scope = ViewModelKt.getViewModelScope(this);
        // One starting policy is shared: c() backs every StateFlow field and d() every SharedFlow
        // field.
        kotlinx.coroutines.flow.SharingStarted.Companion sharingStarted = kotlinx.coroutines.flow.SharingStarted.Companion;
        this.selectedEntryState = kotlinx.coroutines.flow.FlowKt.stateIn(selectedEntry, scope, sharingStarted.getEagerly(), null);
        this.preferredEntryState = kotlinx.coroutines.flow.FlowKt.stateIn(this.walletRepository.preferredEntry, ViewModelKt.getViewModelScope(this), sharingStarted.getEagerly(), null);
        // sessionStateHolder.state feeds two separate pipelines, here and for sessionTextState.
        // Each wrapper maps it its own way.
        Flow sessionStates = kotlinx.coroutines.flow.FlowKt.filterNotNull(sessionStateHolder.state);
        this.sessionFlagState = kotlinx.coroutines.flow.FlowKt.stateIn(new MethodsFlagFlowWrapper(sessionStates), ViewModelKt.getViewModelScope(this), sharingStarted.getEagerly(), Boolean.FALSE);
        // phoneTokenState and visibleEntries both depend on the same phone and token flows, so a
        // change to either source updates both.
        this.phoneTokenState = kotlinx.coroutines.flow.FlowKt.stateIn(kotlinx.coroutines.flow.FlowKt.combine(kotlinx.coroutines.flow.FlowKt.asStateFlow(this.repository.phoneFlow), kotlinx.coroutines.flow.FlowKt.asStateFlow(this.repository.tokenStateFlow), new PhoneTokenCombiner(this, null)), ViewModelKt.getViewModelScope(this), sharingStarted.getEagerly(), null);
        Flow visibleEntries = kotlinx.coroutines.flow.FlowKt.combine(kotlinx.coroutines.flow.FlowKt.filterNotNull(this.walletRepository.entriesState), kotlinx.coroutines.flow.FlowKt.asStateFlow(this.repository.phoneFlow), kotlinx.coroutines.flow.FlowKt.asStateFlow(this.repository.tokenStateFlow), new FirstPrefixLambda(this, null));
        // Refresh requests and selections use separate channels, so each goes only through its own
        // pipeline: GetMethodDetailsFlow or LoaderFlow.
        this.refreshChannel = kotlinx.coroutines.channels.ChannelKt.Channel(0, kotlinx.coroutines.channels.BufferOverflow.SUSPEND, null);
        Flow refreshResults = kotlinx.coroutines.flow.FlowKt.transformLatest(kotlinx.coroutines.flow.FlowKt.receiveAsFlow(this.refreshChannel),
                new GetMethodDetailsFlow(this, null));
        this.selectionChannel = kotlinx.coroutines.channels.ChannelKt.Channel(0, kotlinx.coroutines.channels.BufferOverflow.SUSPEND, null);
        SharedFlow selectionResults = kotlinx.coroutines.flow.FlowKt.shareIn(kotlinx.coroutines.flow.FlowKt.transformLatest(
                kotlinx.coroutines.flow.FlowKt.receiveAsFlow(this.selectionChannel), new LoaderFlow(this, null)), ViewModelKt.getViewModelScope(this), sharingStarted.getLazily(), 0);
        // uiState depends on visible entries, selection results and refresh results together,
        // joined by TruePairEmitter. Adding an input means changing that emitter.
        this.uiState = kotlinx.coroutines.flow.FlowKt.stateIn(kotlinx.coroutines.flow.FlowKt.combine(visibleEntries, kotlinx.coroutines.flow.FlowKt.onStart(new MethodsSharedFlowWrapper(selectionResults), new SharedFlowStartAction(null)), kotlinx.coroutines.flow.FlowKt.onStart(new MethodsEventFlowWrapper(refreshResults), new EventFlowStartAction(null)), new TruePairEmitter(null)), ViewModelKt.getViewModelScope(this), sharingStarted.getEagerly(), new PaymentMethodsState(null, 5));
        Flow sessionTexts = kotlinx.coroutines.flow.FlowKt.filterNotNull(sessionStateHolder.state);
        this.sessionTextState = kotlinx.coroutines.flow.FlowKt.stateIn(new MethodsTextFlowWrapper(sessionTexts), ViewModelKt.getViewModelScope(this), sharingStarted.getEagerly(), "");
        this.eventFlow = z0.b(0, 1, null, 5, null);
        this.actionEvents = kotlinx.coroutines.flow.FlowKt.shareIn(kotlinx.coroutines.flow.FlowKt.transformLatest(kotlinx.coroutines.flow.FlowKt.receiveAsFlow(
                kotlinx.coroutines.channels.ChannelKt.Channel(0, kotlinx.coroutines.channels.BufferOverflow.SUSPEND, null)), new ActionEventTransform(this, null)), ViewModelKt.getViewModelScope(this), sharingStarted.getLazily(), 0);
        // sessionInfo depends on both the current session and the session settings, joined through
        // FiatSelectLambda.
        this.sessionInfo = kotlinx.coroutines.flow.FlowKt.shareIn(kotlinx.coroutines.flow.FlowKt.filterNotNull(kotlinx.coroutines.flow.FlowKt.combine(kotlinx.coroutines.flow.FlowKt.filterNotNull(sessionRepository.currentSession), kotlinx.coroutines.flow.FlowKt.filterNotNull(sessionRepository.sessionSettings), new FiatSelectLambda(null))), ViewModelKt.getViewModelScope(this), sharingStarted.getLazily(), 1);
        // These coroutines start last, after every field is set, because they receive this and may
        // read any field.
        kotlinx.coroutines.f.d(ViewModelKt.getViewModelScope(this), null, null, new InitialLoadCoroutine(this, null), 3, null);
        kotlinx.coroutines.f.d(ViewModelKt.getViewModelScope(this), null, null,
                new SessionWatchCoroutine(sessionRepository, this, null), 3, null);
    }
}
