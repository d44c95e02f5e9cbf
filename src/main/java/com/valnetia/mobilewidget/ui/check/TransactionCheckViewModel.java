/*
 * Backs a transaction check screen. Events sent into a rendezvous channel each run a
 * CancelTransactionAction, whose emitted states are shared lazily and reduced to a LiveData busy
 * flag. Two cold flows are built over the non-null emails of the shared email store: firstFlow is
 * a ParameterizedFlow, and secondFlow is a status flow that passes only true values.
 */
package com.valnetia.mobilewidget.ui.check;

import androidx.lifecycle.FlowLiveDataConversions;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import com.valnetia.mobilewidget.WidgetAccess;
import com.valnetia.mobilewidget.repository.impl.EmailStateStore;
import com.valnetia.mobilewidget.usecase.AccountUseCase;

import kotlinx.coroutines.channels.Channel;
import kotlinx.coroutines.channels.ChannelKt;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.SharedFlow;
import kotlinx.coroutines.flow.SharingStarted;

public final class TransactionCheckViewModel extends ViewModel {
    public static final int FLAG_NONE = 0;
    public final Channel eventChannel;
    public final SharedFlow eventState;
    public final ParameterizedFlow firstFlow;
    public final StatusFlowWrapper secondFlow;
    public final LiveData liveState;
    public final EmailStateStore repository;
    public final AccountUseCase useCase;

    public TransactionCheckViewModel() {
        EmailStateStore emailStateStore = WidgetAccess.getInstance().repoProvider().emailStateStore;
        AccountUseCase accountUseCase = new AccountUseCase();
        this.repository = emailStateStore;
        this.useCase = accountUseCase;
        // Rendezvous: a send suspends until the pipeline is collecting, which starts with
        // eventState's first subscriber.
        this.eventChannel = ChannelKt.Channel(Channel.RENDEZVOUS, kotlinx.coroutines.channels.BufferOverflow.SUSPEND, null);
        // transformLatest cancels a running action when the next event arrives, and the event
        // value is not passed to the action. With no replay, a late subscriber misses earlier
        // states.
        this.eventState = FlowKt.shareIn(FlowKt.transformLatest(FlowKt.receiveAsFlow(this.eventChannel), (collector, event, continuation) -> new CancelTransactionAction(this).run((kotlinx.coroutines.flow.FlowCollector) collector, (kotlin.coroutines.Continuation) continuation)), ViewModelKt.getViewModelScope(this), SharingStarted.Companion.getLazily(), 0);
        // Mask 3 leaves context and timeout at library defaults; the 0L passed is not used.
        // True while the cancel request runs.
        this.liveState = FlowLiveDataConversions.asLiveData(FlowKt.map(this.eventState, (state, continuation) -> state instanceof com.valnetia.mobilewidget.core.LoadingUiState));
        // Each collector of firstFlow or secondFlow subscribes to the email store on its own, and
        // null emails are skipped.
        Flow source = kotlinx.coroutines.flow.FlowKt.filterNotNull(this.repository.email);
        firstFlow = new ParameterizedFlow(source, this);
        // The chain runs the email through CheckStatusFlowWrapper and its OptionalTimeMapper, then
        // through StatusFlowWrapper, which keeps only true values.
        secondFlow = new StatusFlowWrapper(new CheckStatusFlowWrapper(kotlinx.coroutines.flow.FlowKt.filterNotNull(this.repository.email), this));
    }
}
