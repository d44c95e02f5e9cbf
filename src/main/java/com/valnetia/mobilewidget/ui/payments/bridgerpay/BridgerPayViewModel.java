/*
 * Holds the state streams of the BridgerPay payment screen, all built in the constructor from
 * channels, a LiveData or the shared email store. Requests come in through uiChannel,
 * actionChannel or resultLiveData, and transformLatest cancels the work for an earlier request
 * when a newer one arrives. uiState is shared eagerly with one replayed value and actionState
 * lazily with none. A coroutine started in viewModelScope at the end of the constructor runs
 * ViewModelCollector, and every shared stream stops when that scope is cleared.
 */
package com.valnetia.mobilewidget.ui.payments.bridgerpay;

import androidx.lifecycle.FlowLiveDataConversions;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import com.valnetia.mobilewidget.WidgetAccess;
import com.valnetia.mobilewidget.repository.impl.EmailStateStore;
import com.valnetia.mobilewidget.usecase.AccountUseCase;
import com.valnetia.mobilewidget.usecase.GetOrdersUseCase;
import com.valnetia.mobilewidget.usecase.HistoryUseCase;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.SharedFlow;
import kotlinx.coroutines.flow.SharingStarted;

import org.jetbrains.annotations.NotNull;

public final class BridgerPayViewModel extends ViewModel {

    @NotNull
    public final AccountUseCase orderUseCase;
    @NotNull
    public final BridgerPayMappedFlow repoFlow;
    @NotNull
    public final kotlinx.coroutines.channels.Channel uiChannel;
    @NotNull
    public final SharedFlow uiState;
    @NotNull
    public final kotlinx.coroutines.flow.Flow completionFlow;

    @NotNull
    public final kotlinx.coroutines.channels.Channel actionChannel;
    @NotNull
    public final SharedFlow actionState;
    @NotNull
    public final HistoryUseCase paymentUseCase;
    @NotNull
    public final GetOrdersUseCase paymentStatusUseCase;

    @NotNull
    public final MutableLiveData resultLiveData;

    @NotNull
    public final kotlinx.coroutines.flow.Flow resultFlow;

    @NotNull
    public final kotlinx.coroutines.channels.Channel eventChannel;

    public BridgerPayViewModel() {
        HistoryUseCase orderUseCase = new HistoryUseCase();
        GetOrdersUseCase orderStatusUseCase = new GetOrdersUseCase();
        AccountUseCase orderStatusPollingUseCase = new AccountUseCase();
        EmailStateStore emailStateStore = WidgetAccess.getInstance().repoProvider().emailStateStore;
        // Fields and locals are crossed: the HistoryUseCase goes to paymentUseCase, the
        // GetOrdersUseCase to paymentStatusUseCase and the AccountUseCase to orderUseCase.
        this.paymentUseCase = orderUseCase;
        this.paymentStatusUseCase = orderStatusUseCase;
        this.orderUseCase = orderStatusPollingUseCase;
        this.resultLiveData = new MutableLiveData<>();
        // Each new value posted to resultLiveData restarts PaymentStatusFlowLambda and cancels the
        // run for the previous value; resultFlow stays cold until something collects it.
        this.resultFlow = kotlinx.coroutines.flow.FlowKt.transformLatest(FlowLiveDataConversions.asFlow(resultLiveData), new PaymentStatusFlowLambda(this));
        // CONFLATED keeps only the newest unread element, so send never suspends and a slow reader
        // sees only the latest state.
        this.eventChannel = kotlinx.coroutines.channels.ChannelKt.Channel(kotlinx.coroutines.channels.Channel.CONFLATED, kotlinx.coroutines.channels.BufferOverflow.SUSPEND, null);
        kotlinx.coroutines.flow.Flow emailFlow = kotlinx.coroutines.flow.FlowKt.filterNotNull(emailStateStore.email);
        this.repoFlow = new BridgerPayMappedFlow(emailFlow);
        // RENDEZVOUS means a send on uiChannel waits until the pipeline below takes the element.
        this.uiChannel = kotlinx.coroutines.channels.ChannelKt.Channel(kotlinx.coroutines.channels.Channel.RENDEZVOUS, kotlinx.coroutines.channels.BufferOverflow.SUSPEND, null);
        // receiveAsFlow hands each element to only one collector; here that collector is the
        // shareIn below.
        kotlinx.coroutines.flow.Flow flow = kotlinx.coroutines.flow.FlowKt.transformLatest(kotlinx.coroutines.flow.FlowKt.receiveAsFlow(this.uiChannel), new PaymentFlow(this));
        CoroutineScope scope = ViewModelKt.getViewModelScope(this);
        SharingStarted.Companion companion = SharingStarted.Companion;
        // Replaying the latest value means a collector that attaches later, such as after a
        // configuration change, gets the current state at once.
        this.uiState = kotlinx.coroutines.flow.FlowKt.shareIn(flow, scope, companion.getEagerly(), 1);
        kotlinx.coroutines.flow.Flow emailFlow2 = kotlinx.coroutines.flow.FlowKt.filterNotNull(emailStateStore.email);
        // Emits at most one value: the first change after the initial value. Example: A, A, B, C
        // becomes A, B, C after distinctUntilChanged, then B, C after drop, and take(1) emits only
        // B.
        this.completionFlow = kotlinx.coroutines.flow.FlowKt.take(kotlinx.coroutines.flow.FlowKt.drop(kotlinx.coroutines.flow.FlowKt.distinctUntilChanged(new BridgerPayFilteredFlow(emailFlow2)), 1), 1);
        // Also conflated, so actions sent before the pipeline reads them collapse to the last one.
        this.actionChannel = kotlinx.coroutines.channels.ChannelKt.Channel(kotlinx.coroutines.channels.Channel.CONFLATED, kotlinx.coroutines.channels.BufferOverflow.SUSPEND, null);
        kotlinx.coroutines.flow.Flow flow2 = kotlinx.coroutines.flow.FlowKt.transformLatest(kotlinx.coroutines.flow.FlowKt.receiveAsFlow(this.actionChannel), new PaymentLoadFlow(this, emailStateStore));
        // Lazily starts upstream collection at the first subscriber and never stops it; with
        // replay 0, a subscriber that attaches later misses earlier results.
        this.actionState = kotlinx.coroutines.flow.FlowKt.shareIn(flow2, ViewModelKt.getViewModelScope(this), companion.getLazily(), 0);
        // Placed after every field is set, because viewModelScope's immediate main dispatcher may
        // start ViewModelCollector before the constructor returns.
        kotlinx.coroutines.BuildersKt.launch(ViewModelKt.getViewModelScope(this), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new ViewModelCollector(this));
    }

}
