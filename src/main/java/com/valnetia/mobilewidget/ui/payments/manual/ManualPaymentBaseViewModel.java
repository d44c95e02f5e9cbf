/*
 * Builds the state that the manual payment screens share, starting from the email store's non-null
 * values: a Boolean StateFlow derived through ManualRefreshFlow, a one-slot channel, and an event
 * flow shared from ManualFlows.manualCancelEvents together with a LiveData view of it. Each stream
 * is built from fields assigned before it, so the order of assignments matters.
 */
package com.valnetia.mobilewidget.ui.payments.manual;

import androidx.lifecycle.FlowLiveDataConversions;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import com.valnetia.mobilewidget.WidgetAccess;
import com.valnetia.mobilewidget.repository.impl.EmailStateStore;
import com.valnetia.mobilewidget.usecase.AccountUseCase;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.channels.Channel;
import kotlinx.coroutines.channels.ChannelKt;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.SharedFlow;
import kotlinx.coroutines.flow.SharingStarted;
import kotlinx.coroutines.flow.StateFlow;

public class ManualPaymentBaseViewModel extends ViewModel {
    public final EmailStateStore repository;
    public final AccountUseCase paymentUseCase;
    public final Flow repoFlow;
    public final StateFlow stateFlow;
    public final Channel channel;
    public final SharedFlow eventFlow;
    public final LiveData liveState;

    public ManualPaymentBaseViewModel() {
        this(0);
    }

    public ManualPaymentBaseViewModel(int mask) {
        super();
        EmailStateStore store = WidgetAccess.getInstance().repoProvider().emailStateStore;
        AccountUseCase useCase = new AccountUseCase();
        repository = store;
        paymentUseCase = useCase;
        repoFlow = kotlinx.coroutines.flow.FlowKt.filterNotNull(repository.email);
        ManualRefreshFlow refreshFlow = new ManualRefreshFlow(repoFlow);
        CoroutineScope scope = ViewModelKt.getViewModelScope(this);
        SharingStarted.Companion companion = SharingStarted.Companion;
        // Eagerly starts collecting at once; the value stays FALSE until the refresh flow first
        // emits.
        stateFlow = FlowKt.stateIn(refreshFlow, scope, companion.getEagerly(), Boolean.FALSE);
        // With capacity 1 and SUSPEND, one element can wait in the buffer, and a second send
        // suspends until the first is received.
        channel = ChannelKt.Channel(1, kotlinx.coroutines.channels.BufferOverflow.SUSPEND, null);
        // Lazily starts the upstream at the first subscriber and keeps it running while the scope
        // lives; with replay 0, late subscribers miss earlier events.
        eventFlow = kotlinx.coroutines.flow.FlowKt.shareIn(ManualFlows.manualCancelEvents(this), ViewModelKt.getViewModelScope(this), companion.getLazily(), 0);
        liveState = FlowLiveDataConversions.asLiveData(new ManualMessageFlow(eventFlow));
    }
}
