/*
 * View model for the bank selection list. It takes the OTP state holder and the email store from
 * the widget's repository provider. mapBankItems combines the selected session with the saved bank
 * history into list items. Two request pipelines run in viewModelScope and are shared lazily:
 * refreshRequests through FetchStatusTransform, and events through FetchAndEmitTransform. Both are
 * mapped to booleans by LoadingFlagMapper, merged by OrCombineLambda2 and exposed as the liveState
 * LiveData.
 */
package com.valnetia.mobilewidget.ui.trustly;

import com.valnetia.mobilewidget.WidgetAccess;
import androidx.lifecycle.FlowLiveDataConversions;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import com.valnetia.mobilewidget.repository.impl.OtpStateHolder;
import com.valnetia.mobilewidget.repository.impl.EmailStateStore;
import com.valnetia.mobilewidget.usecase.ExchangeUseCase;
import com.valnetia.mobilewidget.usecase.GetBalanceUseCase;
import com.valnetia.mobilewidget.usecase.TrustlySessionUseCase;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.SharedFlow;
import kotlinx.coroutines.flow.StateFlowKt;
import kotlinx.coroutines.flow.SharedFlowKt;
import kotlinx.coroutines.flow.FlowCollector;
import com.valnetia.mobilewidget.model.response.TrustlyBankSession;

public final class TrustlyViewModel extends ViewModel {
    /** The Trustly bank session store: token is the current session, history the user's banks. */
    public final OtpStateHolder bankSessionRepository;
    public final GetBalanceUseCase loadBankSessionsUseCase;
    public final ExchangeUseCase dismissUseCase;
    /** Starts a Trustly session (InitTrustlySession). */
    public final TrustlySessionUseCase quoteUseCase;
    public final EmailStateStore stateRepository;
    /**
     * Holds the chosen TrustlyBankSession and starts at null.
     */
    public final MutableStateFlow stateFlow;
    /**
     * Email values with nulls dropped, passed through BankNameMapper.
     */
    public final MappedFlow sessionFlow;
    /**
     * List entries rebuilt whenever the selection or the bank history changes.
     */
    public final Flow combinedState;
    /**
     * No replay and no buffer: emit suspends until every subscriber takes the value, and a value
     * emitted with no subscriber is dropped.
     */
    public final MutableSharedFlow refreshRequests;
    public final SharedFlow sessionState;
    public final MutableSharedFlow events;
    public final SharedFlow eventsState;
    public final LiveData liveState;

    public TrustlyViewModel() {
        OtpStateHolder repo = WidgetAccess.requireWidget().repoProvider().otpStateHolder;
        GetBalanceUseCase useCase = new GetBalanceUseCase();
        ExchangeUseCase order = new ExchangeUseCase();
        EmailStateStore email = WidgetAccess.requireWidget().repoProvider().emailStateStore;
        quoteUseCase = new TrustlySessionUseCase();
        bankSessionRepository = repo;
        loadBankSessionsUseCase = useCase;
        dismissUseCase = order;
        stateRepository = email;
        stateFlow = StateFlowKt.MutableStateFlow(null);
        Flow emailFlow = kotlinx.coroutines.flow.FlowKt.filterNotNull(stateRepository.email);
        sessionFlow = new MappedFlow(emailFlow);
        // Each onStart gives its side a first value, a null selection and an empty history, so
        // combine emits a list at once instead of waiting for both sources.
        combinedState = kotlinx.coroutines.flow.FlowKt.combine(kotlinx.coroutines.flow.FlowKt.onStart(stateFlow, (collector, continuation) -> ((FlowCollector) collector).emit(null, (kotlin.coroutines.Continuation) continuation)), kotlinx.coroutines.flow.FlowKt.onStart(kotlinx.coroutines.flow.FlowKt.filterNotNull(bankSessionRepository.history), (collector, continuation) -> ((FlowCollector) collector).emit(kotlin.collections.CollectionsKt.emptyList(), (kotlin.coroutines.Continuation) continuation)), (selected, banks, continuation) -> BankItemMapperKt.mapBankItems((TrustlyBankSession) selected, (java.util.List) banks));
        refreshRequests = SharedFlowKt.MutableSharedFlow(0, 0, kotlinx.coroutines.channels.BufferOverflow.SUSPEND);
        // transformLatest cancels a running FetchStatusTransform when a newer session is emitted,
        // so only the latest request completes.
        Flow refreshFlow = kotlinx.coroutines.flow.FlowKt.transformLatest(refreshRequests, (collector, session, continuation) -> new FetchStatusTransform(this).invoke((FlowCollector) collector, (TrustlyBankSession) session, (kotlin.coroutines.Continuation) continuation));
        CoroutineScope scope = ViewModelKt.getViewModelScope(this);
        kotlinx.coroutines.flow.SharingStarted.Companion sharing = kotlinx.coroutines.flow.SharingStarted.Companion;
        // Lazily starts the refresh pipeline at the first subscriber and keeps it running in
        // viewModelScope; replay 0 means a late subscriber misses earlier results.
        sessionState = kotlinx.coroutines.flow.FlowKt.shareIn(refreshFlow, scope, sharing.getLazily(), 0);
        // Passes sessionState through LoadingFlagMapper for liveState.
        SessionStateFlow sessionStateFlow = new SessionStateFlow(sessionState);
        events = SharedFlowKt.MutableSharedFlow(0, 0, kotlinx.coroutines.channels.BufferOverflow.SUSPEND);
        // Same shape as the refresh pipeline: the latest session runs FetchAndEmitTransform, and
        // the result is shared lazily with no replay.
        eventsState = kotlinx.coroutines.flow.FlowKt.shareIn(kotlinx.coroutines.flow.FlowKt.transformLatest(events, (collector, session, continuation) -> new FetchAndEmitTransform(this).invoke((FlowCollector) collector, (TrustlyBankSession) session, (kotlin.coroutines.Continuation) continuation)), ViewModelKt.getViewModelScope(this), sharing.getLazily(), 0);
        // Passes eventsState through LoadingFlagMapper for liveState.
        UploadStateFlow upload = new UploadStateFlow(eventsState);
        // The onStart seeds let combine emit before either pipeline produces a value, and
        // distinctUntilChanged drops repeated results before asLiveData.
        liveState = FlowLiveDataConversions.asLiveData(kotlinx.coroutines.flow.FlowKt.distinctUntilChanged(kotlinx.coroutines.flow.FlowKt.combine(kotlinx.coroutines.flow.FlowKt.onStart(sessionStateFlow, (collector, continuation) -> new EmitFalseLambda().invoke((FlowCollector) collector, (kotlin.coroutines.Continuation) continuation)), kotlinx.coroutines.flow.FlowKt.onStart(upload, (collector, continuation) -> new EmitFalseFlowLambda().invoke((FlowCollector) collector, (kotlin.coroutines.Continuation) continuation)), (first, second, continuation) -> new OrCombineLambda2().invoke((Boolean) first, (Boolean) second, (kotlin.coroutines.Continuation) continuation))));
    }
}
