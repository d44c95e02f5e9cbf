package com.valnetia.mobilewidget.ui.trustly;

import com.valnetia.mobilewidget.WidgetAccess;
import androidx.lifecycle.FlowLiveDataConversions;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import com.valnetia.mobilewidget.repository.impl.BankSessionRepositoryImpl;
import com.valnetia.mobilewidget.repository.impl.EmailRepositoryImpl;
import com.valnetia.mobilewidget.usecase.DismissUseCase;
import com.valnetia.mobilewidget.usecase.LoadBankSessionsUseCase;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.SharedFlow;
import kotlinx.coroutines.flow.StateFlowKt;
import kotlinx.coroutines.flow.z0;

public final class TrustlyViewModel extends ViewModel {
    public final BankSessionRepositoryImpl bankSessionRepository;
    public final LoadBankSessionsUseCase loadBankSessionsUseCase;
    public final DismissUseCase dismissUseCase;
    public final EmailRepositoryImpl stateRepository;
    public final MutableStateFlow stateFlow;
    public final MappedFlow sessionFlow;
    public final Flow combinedState;
    public final MutableSharedFlow refreshRequests;
    public final SharedFlow sessionState;
    public final MutableSharedFlow events;
    public final SharedFlow eventsState;
    public final LiveData liveState;

    /**
     * Repositories come from the widget's repo provider, the same fields TrustlyWebViewModel
     * reads, so both models observe one bank session repository.
     */
    public TrustlyViewModel() {
        BankSessionRepositoryImpl repo = WidgetAccess.requireWidget().repoProvider().bankSessionRepository;
        LoadBankSessionsUseCase useCase = new LoadBankSessionsUseCase();
        DismissUseCase order = new DismissUseCase();
        EmailRepositoryImpl email = WidgetAccess.requireWidget().repoProvider().emailRepository;
        bankSessionRepository = repo;
        loadBankSessionsUseCase = useCase;
        dismissUseCase = order;
        stateRepository = email;
        stateFlow = StateFlowKt.MutableStateFlow(null);
        // Needs stateRepository assigned first; a blank final field read before its assignment
        // does not compile.
        Flow emailFlow = kotlinx.coroutines.flow.FlowKt.filterNotNull(stateRepository.email);
        sessionFlow = new MappedFlow(emailFlow);
        // stateFlow begins at null, so anything reading it here sees null before a value is set.
        combinedState = kotlinx.coroutines.flow.FlowKt.combine(kotlinx.coroutines.flow.FlowKt.onStart(stateFlow, new NullEmittingCollector(null)), kotlinx.coroutines.flow.FlowKt.onStart(kotlinx.coroutines.flow.FlowKt.filterNotNull(bankSessionRepository.history), new EmptyListCollector(null)), new BankItemMapper(null));
        refreshRequests = z0.b(0, 0, null, 7, null);
        Flow refreshFlow = kotlinx.coroutines.flow.FlowKt.transformLatest(refreshRequests, new FetchStatusTransform(this, null));
        CoroutineScope scope = ViewModelKt.getViewModelScope(this);
        kotlinx.coroutines.flow.SharingStarted.Companion sharing = kotlinx.coroutines.flow.SharingStarted.Companion;
        // Order matters: refreshRequests must exist before refreshFlow is built, and sessionState
        // before SessionStateFlow wraps it; the same holds for events and eventsState.
        sessionState = kotlinx.coroutines.flow.FlowKt.shareIn(refreshFlow, scope, sharing.getLazily(), 0);
        SessionStateFlow sessionStateFlow = new SessionStateFlow(sessionState);
        events = z0.b(0, 0, null, 7, null);
        eventsState = kotlinx.coroutines.flow.FlowKt.shareIn(kotlinx.coroutines.flow.FlowKt.transformLatest(events, new FetchAndEmitTransform(this, null)), ViewModelKt.getViewModelScope(this), sharing.getLazily(), 0);
        UploadStateFlow upload = new UploadStateFlow(eventsState);
        // liveState reads sessionState through SessionStateCollector and eventsState through
        // LoadingFlagMapper, each paired with its own lambda.
        liveState = FlowLiveDataConversions.asLiveData(kotlinx.coroutines.flow.FlowKt.distinctUntilChanged(kotlinx.coroutines.flow.FlowKt.combine(kotlinx.coroutines.flow.FlowKt.onStart(sessionStateFlow, new EmitFalseLambda(null)), kotlinx.coroutines.flow.FlowKt.onStart(upload, new EmitFalseFlowLambda(null)), new OrCombineLambda2(null))));
    }
}
