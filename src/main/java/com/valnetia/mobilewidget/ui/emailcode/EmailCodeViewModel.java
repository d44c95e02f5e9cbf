/*
 * Holds the email-code screen's state as flows that are wired once in the constructor. Inputs
 * arrive through the emailInput and codeInput LiveData, the resendEvents channel and the
 * verifyEvents shared flow. transformLatest turns each input into a UiState stream shared in
 * viewModelScope, so a newer input cancels work still running for an older one. The view reads
 * LiveData built from these streams. uiState seeds each of its four sources with null through
 * onStart, so combine can emit before every stream has produced a value. resendEnabled needs both
 * the timer and resendEnabledState to report true.
 */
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
import com.valnetia.mobilewidget.core.LoadingUiState;
import com.valnetia.mobilewidget.core.UiStateSuccess;
import com.valnetia.mobilewidget.model.local.PaymentResult;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;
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

public final class EmailCodeViewModel extends ViewModel {
    public final CoroutineScope scope;
    /**
     * Receives UiState values from ChannelForwardCollector, which sends each value it collects.
     */
    public final Channel verifyRequests;
    /**
     * Emits a UiStateSuccess for each email set on emailInput and never emits a loading or error
     * state.
     */
    public final SharedFlow emailState;
    public final InitWidgetUseCase initWidgetUseCase;
    public final LiveData emailLive;
    public final ConfirmationTimer timer;
    public final Flow sessionEmail;
    public final LiveData resendEnabled;
    /**
     * Results of the SubmitEmailCodeFlow started for the latest EmailWithCode posted to codeInput.
     */
    public final SharedFlow codeState;
    public final LiveData uiState;
    public final TokenStorage tokenStorage;
    public final GetVerificationUseCase verificationUseCase;
    public final Channel codeRequests;
    /**
     * Results of SubmitFlowLambda, which runs once for each element received from resendEvents.
     */
    public final SharedFlow resendState;
    public final TransactionUseCase transactionUseCase;
    public final PaymentAvailabilityUseCase paymentAvailabilityUseCase;
    public final Channel resendEvents;
    public final Flow storedEmail;
    public final MutableLiveData emailInput;
    public final GetLanguageUseCase languageUseCase;
    public final MutableLiveData codeInput;

    public final MutableSharedFlow verifyEvents;
    /**
     * Results of ResultTransformLambda for each PaymentResult emitted on verifyEvents.
     */
    public final SharedFlow navigationEvents;
    public final MutableStateFlow resendEnabledState;
    public final TimerUseCase timerUseCase;

    /**
     * Every collaborator is either a new use case or comes from WidgetAccess.requireWidget(), so
     * construction depends on that call returning the widget. All flows are wired here, and none
     * starts work until it has a subscriber because each shareIn uses Lazily.
     */
    public EmailCodeViewModel() {
        GetLanguageUseCase getLanguageUseCase = new GetLanguageUseCase();
        TimerUseCase newTimerUseCase = new TimerUseCase();
        TimerViewModel quoteRefresher = WidgetAccess.requireWidget().quoteRefresher();
        GetVerificationUseCase getVerificationUseCase = new GetVerificationUseCase();
        SessionStateHolder sessionStateHolder = WidgetAccess.requireWidget().repoProvider().sessionStateHolder;
        TokenStorage storage = WidgetAccess.requireWidget().repoProvider().tokenStorage;
        InitWidgetUseCase newInitWidgetUseCase = new InitWidgetUseCase();
        CoroutineScope ioScope = WidgetAccess.requireWidget().getIoScope();
        TransactionUseCase newTransactionUseCase = new TransactionUseCase();
        EmailStateStore emailStateStore = WidgetAccess.requireWidget().repoProvider().emailStateStore;
        PaymentAvailabilityUseCase newPaymentAvailabilityUseCase = new PaymentAvailabilityUseCase();
        new WalletStatusDelegate(quoteRefresher);
        // The countdown follows the OTP session stored by the email step.
        this.timer = new ConfirmationTimer(WidgetAccess.requireWidget().repoProvider().orderRepository);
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
        // Values set on emailInput are the only source of emailState. The code was mailed by the
        // email step, so the address is only acknowledged here.
        Flow flow = FlowKt.transformLatest(FlowLiveDataConversions.asFlow(mutableLiveData), (collector, email, continuation) -> ((FlowCollector) collector).emit(new UiStateSuccess(email), (Continuation) continuation));
        CoroutineScope viewModelScope = ViewModelKt.getViewModelScope(this);
        SharingStarted.Companion companion = SharingStarted.Companion;
        // Lazily starts the upstream on the first subscriber and keeps it alive in viewModelScope
        // until the view model is cleared. With replay 0, a subscriber that joins later misses
        // values already delivered to earlier ones.
        this.emailState = FlowKt.shareIn(flow, viewModelScope, companion.getLazily(), 0);
        // Emits true only for a LoadingUiState. asLiveData starts collecting emailState when the
        // LiveData gains an active observer.
        this.emailLive = FlowLiveDataConversions.asLiveData(FlowKt.map(this.emailState, (state, continuation) -> state instanceof LoadingUiState));
        // Send never suspends, and an unread value is replaced by the newer one.
        this.verifyRequests = ChannelKt.Channel(Channel.CONFLATED, kotlinx.coroutines.channels.BufferOverflow.SUSPEND, null);
        MutableLiveData mutableLiveData2 = new MutableLiveData();
        this.codeInput = mutableLiveData2;
        // transformLatest cancels a SubmitEmailCodeFlow that is still running when a newer input
        // arrives. codeInput must hold EmailWithCode values, or the cast in the lambda fails.
        this.codeState = FlowKt.shareIn(FlowKt.transformLatest(FlowLiveDataConversions.asFlow(mutableLiveData2), (collector, input, continuation) -> new SubmitEmailCodeFlow(this).invoke((FlowCollector) collector, (EmailWithCode) input, (Continuation) continuation)), ViewModelKt.getViewModelScope(this), companion.getLazily(), 0);
        // Conflated like verifyRequests: a send never suspends, and only the newest unread value
        // is kept.
        this.codeRequests = ChannelKt.Channel(Channel.CONFLATED, kotlinx.coroutines.channels.BufferOverflow.SUSPEND, null);
        // Drops null values from the session holder's email, so collectors see only addresses that
        // are set.
        this.sessionEmail = kotlinx.coroutines.flow.FlowKt.filterNotNull(sessionStateHolder.email);
        // A send waits until a receiver takes the element.
        // Only items sent here drive resendState.
        this.resendEvents = ChannelKt.Channel(Channel.RENDEZVOUS, kotlinx.coroutines.channels.BufferOverflow.SUSPEND, null);
        // The received element itself is ignored, and each one reruns SubmitFlowLambda, cancelling
        // any run still in progress. With Lazily sharing, nothing is received until resendState
        // has a subscriber, so a sender on this rendezvous channel waits until then.
        this.resendState = FlowKt.shareIn(FlowKt.transformLatest(FlowKt.receiveAsFlow(this.resendEvents), (collector, event, continuation) -> new SubmitFlowLambda(this).run((FlowCollector) collector, (Continuation) continuation)), ViewModelKt.getViewModelScope(this), companion.getLazily(), 0);
        // Like sessionEmail, but filters nulls out of the email held by the email state store.
        this.storedEmail = kotlinx.coroutines.flow.FlowKt.filterNotNull(emailStateStore.email);
        // No replay and no buffer: an emit with no subscribers returns at once and the value is
        // lost. With subscribers present, the emit suspends until each one has taken the value.
        this.verifyEvents = SharedFlowKt.MutableSharedFlow(0, 0, kotlinx.coroutines.channels.BufferOverflow.SUSPEND);
        // A newer PaymentResult cancels the ResultTransformLambda still running for the previous
        // one.
        this.navigationEvents = FlowKt.shareIn(FlowKt.transformLatest(this.verifyEvents, (collector, result, continuation) -> new ResultTransformLambda(this).run((FlowCollector) collector, (PaymentResult) result, (Continuation) continuation)), ViewModelKt.getViewModelScope(this), companion.getLazily(), 0);
        // uiState is true while any of the four requests (resend, code, email, next step) loads.
        this.uiState = FlowLiveDataConversions.asLiveData(kotlinx.coroutines.flow.FlowKt.combine(
                FlowKt.onStart(this.resendState, (collector, continuation) -> ((FlowCollector) collector).emit(null, (Continuation) continuation)),
                FlowKt.onStart(this.codeState, (collector, continuation) -> ((FlowCollector) collector).emit(null, (Continuation) continuation)),
                FlowKt.onStart(this.emailState, (collector, continuation) -> ((FlowCollector) collector).emit(null, (Continuation) continuation)),
                FlowKt.onStart(this.navigationEvents, (collector, continuation) -> ((FlowCollector) collector).emit(null, (Continuation) continuation)),
                (resend, code, email, next, continuation) -> resend instanceof LoadingUiState || code instanceof LoadingUiState || email instanceof LoadingUiState || next instanceof LoadingUiState));
        // Starts FALSE, so resend stays off until something sets this flow, whatever the timer's
        // resendAvailable reports.
        MutableStateFlow mutableStateFlow = StateFlowKt.MutableStateFlow(Boolean.FALSE);
        // Holds the screen's own resend permission, which is combined below with the timer's.
        this.resendEnabledState = mutableStateFlow;
        // combine emits only after both sources have emitted once. For example, available TRUE
        // with enabled FALSE gives false, and a null from resendAvailable also gives false through
        // Boolean.TRUE.equals.
        this.resendEnabled = FlowLiveDataConversions.asLiveData(FlowKt.combine(FlowLiveDataConversions.asFlow(this.timer.resendAvailable), mutableStateFlow, (available, enabled, continuation) -> Boolean.TRUE.equals(available) && Boolean.TRUE.equals(enabled)));
    }
}
