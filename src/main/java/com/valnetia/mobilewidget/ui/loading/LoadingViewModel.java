/*
 * Holds the state of the loading screen. At construction it takes its repositories, IO scope and
 * style from the widget and creates its own use cases. statusFlow follows the session's non-null
 * email through LoadingStateFlow from the start. eventFlow turns signals sent to eventChannel into
 * runs of InitialStateFlow. The four UiState fields are two flows under two names each, and both
 * start at loading.
 */
package com.valnetia.mobilewidget.ui.loading;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import com.valnetia.mobilewidget.WidgetAccess;
import com.valnetia.mobilewidget.core.EmptyMarker;
import com.valnetia.mobilewidget.core.LoadingUiState;
import com.valnetia.mobilewidget.core.UiState;
import com.valnetia.mobilewidget.repository.impl.SessionStateHolder;
import com.valnetia.mobilewidget.repository.impl.WidgetStyleStore;
import com.valnetia.mobilewidget.ui.style.WidgetStyle;
import com.valnetia.mobilewidget.usecase.FetchWalletsUseCase;
import com.valnetia.mobilewidget.usecase.InitWidgetUseCase;
import com.valnetia.mobilewidget.usecase.PaymentAvailabilityUseCase;
import com.valnetia.mobilewidget.usecase.WidgetConfigUseCase;

import java.util.concurrent.TimeUnit;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.channels.Channel;
import kotlinx.coroutines.channels.ChannelKt;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.SharedFlow;
import kotlinx.coroutines.flow.SharingStarted;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

/**
 * loadRequestJob and requestStepJob are not set by the constructor and start null.
 */
public final class LoadingViewModel extends ViewModel {
    public final MutableStateFlow<UiState> errorState;
    /**
     * Same object as loadingState, so a value set through either name is seen through both.
     */
    public final MutableStateFlow<UiState> loadedState;
    public final MutableStateFlow<UiState> loadingState;
    /**
     * Same object as errorState, so writes through resultState and errorState are one and the
     * same.
     */
    public final MutableStateFlow<UiState> resultState;
    public final SessionStateHolder repository;
    /**
     * Holds one pending signal; a second send suspends until eventFlow's upstream has taken the
     * first.
     */
    public final Channel eventChannel;
    public Job loadRequestJob;
    public final FetchWalletsUseCase getOrderStatusUseCase;
    public final WidgetConfigUseCase checkStatusUseCase;
    public final InitWidgetUseCase startPaymentUseCase;
    public final EmptyMarker coreGate;
    /**
     * Taken from the widget, so it is a scope separate from viewModelScope.
     */
    public final CoroutineScope ioScope;
    public final PaymentAvailabilityUseCase widgetUseCase;
    public final WidgetStyle widgetStyle;
    public final SharedFlow eventFlow;
    public final StateFlow<Boolean> statusFlow;
    public final long pollIntervalMillis;
    public Job requestStepJob;

    public LoadingViewModel() {
        FetchWalletsUseCase getOrderStatusUseCase = new FetchWalletsUseCase();
        WidgetConfigUseCase checkStatusUseCase = new WidgetConfigUseCase();
        InitWidgetUseCase startPaymentUseCase = new InitWidgetUseCase();
        EmptyMarker coreGate = EmptyMarker.instance;
        // 1000 ms, from TimeUnit.SECONDS.toMillis(1).
        long pollIntervalMillis = TimeUnit.SECONDS.toMillis(1L);
        CoroutineScope ioScope = WidgetAccess.requireWidget().getIoScope();
        SessionStateHolder repository = WidgetAccess.requireWidget().repoProvider().sessionStateHolder;
        PaymentAvailabilityUseCase widgetUseCase = new PaymentAvailabilityUseCase();
        WidgetStyleStore widgetStyleStore = WidgetAccess.requireWidget().repoProvider().widgetStyleRepository;
        this.getOrderStatusUseCase = getOrderStatusUseCase;
        this.checkStatusUseCase = checkStatusUseCase;
        this.startPaymentUseCase = startPaymentUseCase;
        this.coreGate = coreGate;
        this.pollIntervalMillis = pollIntervalMillis;
        this.ioScope = ioScope;
        this.repository = repository;
        this.widgetUseCase = widgetUseCase;
        // The store's current style is read once here, and the field does not follow later changes
        // to the store's value.
        this.widgetStyle = widgetStyleStore.style.getValue();
        // filterNotNull drops null emails, so only a set email reaches LoadingStateFlow. Eagerly
        // starts collecting right away in viewModelScope, and the value stays FALSE until the
        // upstream emits.
        this.statusFlow = FlowKt.stateIn(new LoadingStateFlow(FlowKt.filterNotNull(repository.email)), ViewModelKt.getViewModelScope(this), SharingStarted.Companion.getEagerly(), Boolean.FALSE);
        LoadingUiState loadingUiState = LoadingUiState.instance;
        this.loadingState = StateFlowKt.MutableStateFlow(loadingUiState);
        this.loadedState = this.loadingState;
        this.errorState = StateFlowKt.MutableStateFlow(loadingUiState);
        this.resultState = this.errorState;
        this.eventChannel = ChannelKt.Channel(1, BufferOverflow.SUSPEND, null);
        // eventFlow is derived from eventChannel and InitialStateFlow and lives in viewModelScope,
        // so it ends when the view model is cleared.
        // Each signal runs the payment check again; a newer signal cancels a check still running.
        InitialStateFlow initialState = new InitialStateFlow(this);
        // Starting lazily means the channel is not read until eventFlow has a first subscriber, so
        // one signal can wait in the buffer before then. Replay 0 gives a late subscriber no
        // earlier state. The signal's value is not passed to InitialStateFlow; only its arrival
        // counts.
        this.eventFlow = FlowKt.shareIn(FlowKt.transformLatest(FlowKt.receiveAsFlow(this.eventChannel), (collector, signal, continuation) -> initialState.invoke(collector, continuation)), ViewModelKt.getViewModelScope(this), SharingStarted.Companion.getLazily(), 0);
    }
}
