package com.valnetia.mobilewidget.ui.emailcode;

import androidx.lifecycle.FlowLiveDataConversions;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import com.valnetia.mobilewidget.WidgetAccess;
import com.valnetia.mobilewidget.core.service.TimerViewModel;
import com.valnetia.mobilewidget.delegates.ConfirmationTimer;
import com.valnetia.mobilewidget.delegates.WalletStatusDelegate;
import com.valnetia.mobilewidget.repository.impl.EmailStateStore;
import com.valnetia.mobilewidget.repository.impl.LanguageProvider;
import com.valnetia.mobilewidget.repository.impl.SessionStateHolder;
import com.valnetia.mobilewidget.repository.impl.TokenStorage;
import com.valnetia.mobilewidget.usecase.GetLanguageUseCase;
import com.valnetia.mobilewidget.usecase.GetVerificationUseCase;
import com.valnetia.mobilewidget.usecase.InitWidgetUseCase;
import com.valnetia.mobilewidget.usecase.PaymentAvailabilityUseCase;
import com.valnetia.mobilewidget.usecase.TimerUseCase;
import com.valnetia.mobilewidget.usecase.TransactionUseCase;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.channels.Channel;
import kotlinx.coroutines.channels.ChannelKt;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.SharedFlow;
import kotlinx.coroutines.flow.SharedFlowKt;
import kotlinx.coroutines.flow.SharingStarted;
import kotlinx.coroutines.flow.StateFlowKt;

/**
 * View model for the email-code screen. The no-arg constructor resolves every dependency through
 * WidgetAccess.requireWidget(), so construction needs that call to succeed.
 */
public final class EmailCodeViewModel extends ViewModel {
    public final CoroutineScope scope;
    public final Channel verifyRequests;
    public final SharedFlow emailState;
    public final InitWidgetUseCase initWidgetUseCase;
    public final LiveData emailLive;
    public final ConfirmationTimer timer;
    public final Flow sessionEmail;
    public final LiveData resendEnabled;
    public final SharedFlow codeState;
    public final LiveData uiState;
    public final TokenStorage tokenStorage;
    public final GetVerificationUseCase verificationUseCase;
    public final Channel codeRequests;
    public final SharedFlow resendState;
    public final TransactionUseCase transactionUseCase;
    public final PaymentAvailabilityUseCase paymentAvailabilityUseCase;
    public final Channel resendEvents;
    public final Flow storedEmail;
    public final MutableLiveData emailInput;
    public final GetLanguageUseCase languageUseCase;
    public final MutableLiveData codeInput;

    public final MutableSharedFlow verifyEvents;
    public final SharedFlow navigationEvents;
    public final MutableStateFlow resendEnabledState;
    public final TimerUseCase timerUseCase;

    public EmailCodeViewModel() {
        GetLanguageUseCase getLanguageUseCase = new GetLanguageUseCase();
        TimerUseCase newTimerUseCase = new TimerUseCase();
        LanguageProvider languageProvider = WidgetAccess.requireWidget().repoProvider().languageProvider;
        TimerViewModel quoteRefresher = WidgetAccess.requireWidget().quoteRefresher();
        GetVerificationUseCase getVerificationUseCase = new GetVerificationUseCase();
        SessionStateHolder sessionStateHolder = WidgetAccess.requireWidget().repoProvider().sessionStateHolder;
        TokenStorage storage = WidgetAccess.requireWidget().repoProvider().tokenStorage;
        InitWidgetUseCase newInitWidgetUseCase = new InitWidgetUseCase();
        CoroutineScope ioScope = WidgetAccess.requireWidget().getIoScope();
        TransactionUseCase newTransactionUseCase = new TransactionUseCase();
        EmailStateStore emailStateStore = WidgetAccess.requireWidget().repoProvider().emailStateStore;
        PaymentAvailabilityUseCase newPaymentAvailabilityUseCase = new PaymentAvailabilityUseCase();
        // This instance is not stored anywhere; only what its constructor does remains.
        new WalletStatusDelegate(quoteRefresher);
        this.timer = new ConfirmationTimer(languageProvider);
        this.languageUseCase = getLanguageUseCase;
        this.timerUseCase = newTimerUseCase;
        this.verificationUseCase = getVerificationUseCase;
        this.tokenStorage = storage;
        this.initWidgetUseCase = newInitWidgetUseCase;
        this.scope = ioScope;
        this.transactionUseCase = newTransactionUseCase;
        this.paymentAvailabilityUseCase = newPaymentAvailabilityUseCase;
        MutableLiveData mutableLiveData = new MutableLiveData();
        this.emailInput = mutableLiveData;
        // Values set on emailInput are the only source of emailState.
        Flow flow = FlowKt.transformLatest(FlowLiveDataConversions.asFlow(mutableLiveData), new NotifyEmailWrite(this, null));
        CoroutineScope viewModelScope = ViewModelKt.getViewModelScope(this);
        SharingStarted.Companion companion = SharingStarted.Companion;
        // Shared in viewModelScope, so one upstream serves every collector and is cancelled when
        // the view model is cleared. Replay is 0, so a late collector sees only values emitted
        // after it subscribes.
        this.emailState = FlowKt.shareIn(flow, viewModelScope, companion.getLazily(), 0);
        this.emailLive = FlowLiveDataConversions.asLiveData(new DiscardingLoadingFlow(this.emailState));
        // Capacity -1 is Channel.CONFLATED: send never suspends, and an unread value is replaced
        // by the newer one.
        this.verifyRequests = ChannelKt.Channel(-1, kotlinx.coroutines.channels.BufferOverflow.SUSPEND, null);
        MutableLiveData mutableLiveData2 = new MutableLiveData();
        this.codeInput = mutableLiveData2;
        this.codeState = FlowKt.shareIn(FlowKt.transformLatest(FlowLiveDataConversions.asFlow(mutableLiveData2), new SubmitEmailCodeFlow(this, null)), ViewModelKt.getViewModelScope(this), companion.getLazily(), 0);
        LiveData codeLive = FlowLiveDataConversions.asLiveData(new DiscardingResendFlow(this.codeState));
        this.codeRequests = ChannelKt.Channel(-1, kotlinx.coroutines.channels.BufferOverflow.SUSPEND, null);
        this.sessionEmail = kotlinx.coroutines.flow.FlowKt.filterNotNull(sessionStateHolder.email);
        // Capacity 0 is a rendezvous channel: a send waits until a receiver takes the element.
        // Only items sent here drive resendState.
        this.resendEvents = ChannelKt.Channel(0, kotlinx.coroutines.channels.BufferOverflow.SUSPEND, null);
        this.resendState = FlowKt.shareIn(FlowKt.transformLatest(FlowKt.receiveAsFlow(this.resendEvents), new SubmitFlowLambda(this, null)), ViewModelKt.getViewModelScope(this), companion.getLazily(), 0);
        DiscardingExpiryFlow expiryFlow = new DiscardingExpiryFlow(this.resendState);
        this.storedEmail = kotlinx.coroutines.flow.FlowKt.filterNotNull(emailStateStore.email);
        // All defaults: no replay, no extra buffer, suspend on overflow. With no subscribers an
        // emit returns at once and the value is lost.
        this.verifyEvents = SharedFlowKt.MutableSharedFlow(0, 0, kotlinx.coroutines.channels.BufferOverflow.SUSPEND);
        this.navigationEvents = FlowKt.shareIn(FlowKt.transformLatest(this.verifyEvents, new ResultTransformLambda(this, null)), ViewModelKt.getViewModelScope(this), companion.getLazily(), 0);
        DiscardingButtonFlow buttonFlow = new DiscardingButtonFlow(this.navigationEvents);
        // uiState draws on four inputs: the resend, code, email and navigation streams. Each is
        // passed with its own lambda, and CombineResultAction merges them.
        this.uiState = FlowLiveDataConversions.asLiveData(kotlinx.coroutines.flow.FlowKt.combine(FlowKt.onStart(expiryFlow, new EmitFalseLambda(null)), FlowKt.onStart(FlowLiveDataConversions.asFlow(codeLive), new CombineEmailAction(null)), FlowKt.onStart(FlowLiveDataConversions.asFlow(this.emailLive), new CombineLoadingAction(null)), FlowKt.onStart(buttonFlow, new CombineButtonAction(null)), new CombineResultAction(null)));
        // Starts FALSE, so resend stays off until something sets this flow, whatever the timer's
        // expiredLive reports.
        MutableStateFlow mutableStateFlow = StateFlowKt.MutableStateFlow(Boolean.FALSE);
        this.resendEnabledState = mutableStateFlow;
        this.resendEnabled = FlowLiveDataConversions.asLiveData(FlowKt.combine(FlowLiveDataConversions.asFlow(this.timer.expiredLive), mutableStateFlow, new CombineEnabledAction(null)));
        // These launches come last because viewModelScope dispatches on Main.immediate and may
        // start running at once. Every field the lambdas read must already be assigned. Both
        // lambdas are cancelled when the view model is cleared.
        BuildersKt.d(ViewModelKt.getViewModelScope(this), null, null, new ViewModelInitAction(this, null), 3, null);
        BuildersKt.d(ViewModelKt.getViewModelScope(this), null, null, new ViewModelSessionAction(this, languageProvider, null), 3, null);
    }
}
