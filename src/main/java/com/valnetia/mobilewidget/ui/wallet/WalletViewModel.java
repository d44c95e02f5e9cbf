/*
 * Wires the wallet screen's streams once, in the constructor. Session error state feeds
 * balanceLiveData, the email store feeds addressFlow and isLoading, queries posted to
 * queryLiveData drive searchResults, and values emitted to commandFlow are transformed and shared.
 * uiState combines those shared commands with whether searchResults is in LoadingState. All
 * sharing and the final coroutine run in viewModelScope.
 */
package com.valnetia.mobilewidget.ui.wallet;

import androidx.lifecycle.FlowLiveDataConversions;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import com.valnetia.mobilewidget.WidgetAccess;
import com.valnetia.mobilewidget.core.service.TimerViewModel;
import com.valnetia.mobilewidget.core.ui.MutableValue;
import com.valnetia.mobilewidget.delegates.WalletStatusDelegate;
import com.valnetia.mobilewidget.repository.impl.EmailStateStore;
import com.valnetia.mobilewidget.repository.impl.SessionRepository;
import com.valnetia.mobilewidget.usecase.CurrencyUseCase;
import com.valnetia.mobilewidget.usecase.GetHistoryUseCase;
import com.valnetia.mobilewidget.usecase.GetSessionUseCase;
import com.valnetia.mobilewidget.usecase.MappedFlowCollector;
import com.valnetia.mobilewidget.usecase.SettingsUseCase;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.channels.Channel;
import kotlinx.coroutines.channels.ChannelKt;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.SharedFlow;
import kotlinx.coroutines.flow.SharedFlowKt;
import kotlinx.coroutines.flow.SharingStarted;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

/**
 * View model of the wallet screen.
 *
 * <p>The no-argument constructor resolves its dependencies from {@link WidgetAccess};
 * the other constructor takes them directly.
 */
public final class WalletViewModel extends ViewModel {
    public final CurrencyUseCase walletUseCase;
    public final SettingsUseCase currencyUseCase;
    public final GetSessionUseCase rateUseCase;
    public final MappedFlowCollector refreshUseCase;
    public final LiveData balanceLiveData;
    public final Flow addressFlow;
    /**
     * This is the same object as the session repository's errorState, not a copy, so values set
     * here reach balanceLiveData and every other holder of that repository.
     */
    public final MutableStateFlow amountState;
    public final MutableValue amountText;
    public final MutableValue feeText;
    public final MutableLiveData queryLiveData;
    public final LiveData searchResults;
    public final Channel eventChannel;
    public final MutableSharedFlow commandFlow;
    public final SharedFlow sharedCommands;
    public final MutableStateFlow loadingState;
    public final StateFlow isLoading;
    public final MutableStateFlow errorState;
    public final LiveData uiState;

    public WalletViewModel() {
        this(WidgetAccess.getInstance().repoProvider().sessionRepository.getValue(), new CurrencyUseCase(), new GetHistoryUseCase(),
                WidgetAccess.getInstance().quoteRefresher(), new SettingsUseCase(),
                WidgetAccess.getInstance().repoProvider().emailStateStore, new GetSessionUseCase());
    }

    public WalletViewModel(SessionRepository eventSource, CurrencyUseCase walletUseCase, GetHistoryUseCase quoteFlows, TimerViewModel rateRefresh, SettingsUseCase currencyUseCase, EmailStateStore addressFlow, GetSessionUseCase rateUseCase) {
        new WalletStatusDelegate(rateRefresh);
        this.walletUseCase = walletUseCase;
        this.currencyUseCase = currencyUseCase;
        this.rateUseCase = rateUseCase;
        this.refreshUseCase = new MappedFlowCollector(quoteFlows.historyRepository.email);
        Flow domainFlow = kotlinx.coroutines.flow.FlowKt.filterNotNull(eventSource.errorState);
        // Null values of errorState are dropped before ConvertingFlow. asLiveData starts
        // collecting once the LiveData gains an active observer.
        this.balanceLiveData = FlowLiveDataConversions.asLiveData(new ConvertingFlow(domainFlow));
        this.addressFlow = kotlinx.coroutines.flow.FlowKt.filterNotNull(addressFlow.email);
        MutableStateFlow fiatFlow = eventSource.errorState;
        this.amountState = fiatFlow;
        MutableValue amount = new MutableValue("");
        this.amountText = amount;
        MutableValue portal = new MutableValue("");
        this.feeText = portal;
        MutableLiveData newReceive = new MutableLiveData();
        this.queryLiveData = newReceive;
        // transformLatest cancels the WalletStateLambda work for a previous query when a new one
        // is posted, so searchResults reflects only the newest query.
        this.searchResults = FlowLiveDataConversions.asLiveData(FlowKt.transformLatest(FlowLiveDataConversions.asFlow(newReceive), new WalletStateLambda(this)));
        // CONFLATED keeps only the newest undelivered event, so a send never waits and an unread
        // older event is replaced.
        this.eventChannel = ChannelKt.Channel(Channel.CONFLATED, kotlinx.coroutines.channels.BufferOverflow.SUSPEND, null);
        // This is true exactly when the current search state is a LoadingState, and it feeds the
        // second input of uiState.
        LiveData isLoadingLiveData = Transformations.map(searchResults, (kotlin.jvm.functions.Function1<Object, Boolean>) state -> isLoadingState((WalletState) state));
        // With no replay and no buffer, emit suspends until every current subscriber has taken the
        // value, and a value emitted with no subscriber is dropped.
        MutableSharedFlow sharedFlow = SharedFlowKt.MutableSharedFlow(0, 0, kotlinx.coroutines.channels.BufferOverflow.SUSPEND);
        this.commandFlow = sharedFlow;
        Flow eventFlow = FlowKt.transformLatest(sharedFlow, new LoadAndMapLambda(this));
        // Shared lazily with replay 0, the transformLatest chain starts at the first subscriber
        // and keeps running until viewModelScope ends, and late subscribers see only later values.
        this.sharedCommands = kotlinx.coroutines.flow.FlowKt.shareIn(eventFlow, ViewModelKt.getViewModelScope(this), SharingStarted.Companion.getLazily(), 0);
        SharedFlowAdapter sharedAdapter = new SharedFlowAdapter(this.sharedCommands);
        MutableStateFlow loadingState = StateFlowKt.MutableStateFlow(false);
        this.loadingState = loadingState;
        // Built from the unfiltered email flow, unlike addressFlow, it holds false until the first
        // mapped value arrives after a subscriber appears.
        this.isLoading = kotlinx.coroutines.flow.FlowKt.stateIn(new MappedStateFlow(addressFlow.email), ViewModelKt.getViewModelScope(this), SharingStarted.Companion.getLazily(), false);
        MutableStateFlow errorState = StateFlowKt.MutableStateFlow(false);
        this.errorState = errorState;
        // combine emits nothing until both inputs have produced a value, so each input gets an
        // onStart lambda that runs before its upstream values.
        Flow filteredError = FlowKt.onStart(sharedAdapter, new EmitFalseLambda());
        Flow filteredUiState = FlowKt.onStart(FlowLiveDataConversions.asFlow(isLoadingLiveData), new EmitFalseFlowLambda());
        // Each pair of latest values goes through OrCombineLambda, and distinctUntilChanged drops
        // repeats so observers hear only when the combined result changes.
        this.uiState = FlowLiveDataConversions.asLiveData(kotlinx.coroutines.flow.FlowKt.distinctUntilChanged(FlowKt.combine(filteredError, filteredUiState, (first, second, continuation) -> new OrCombineLambda().invoke((Boolean) first, (Boolean) second, (kotlin.coroutines.Continuation) continuation))));
        // It is started last so that ObserveWalletLambda, given this, runs with every field
        // already assigned; it is cancelled when viewModelScope ends.
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (scope, continuation) -> new ObserveWalletLambda(this).invoke(continuation));
    }

    /**
     * A null state gives false, as does every WalletState other than LoadingState.
     */
    public static final boolean isLoadingState(WalletState walletState) {
        return walletState instanceof LoadingState;
    }
}
