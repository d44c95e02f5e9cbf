/*
 * Keeps the state for a transaction held for checks. Two email sources feed derived flows that are
 * shared eagerly in the view-model scope, so they collect from construction until the view model
 * is cleared. startHoldTimer launches a TokenSubmitRoutine and keeps its job in retakeJob,
 * refusing a second launch while the first is still active. Two channels carry retake requests and
 * navigation events to whatever receives them, and holdSignal is a shared flow with no replay and
 * no buffer.
 */
package com.valnetia.mobilewidget.ui.check;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import com.valnetia.mobilewidget.WidgetAccess;
import com.valnetia.mobilewidget.repository.WidgetStyleRepository;
import com.valnetia.mobilewidget.repository.impl.EmailStateStore;
import com.valnetia.mobilewidget.repository.impl.SessionStateHolder;
import com.valnetia.mobilewidget.repository.impl.WidgetStyleStore;
import com.valnetia.mobilewidget.usecase.AccountUseCase;
import com.valnetia.mobilewidget.usecase.GetSettingsUseCase;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.channels.Channel;
import kotlinx.coroutines.channels.ChannelKt;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.SharedFlow;
import kotlinx.coroutines.flow.SharedFlowKt;
import kotlinx.coroutines.flow.SharingStarted;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

public final class CheckHoldViewModel extends ViewModel {
    public Job holdJob;
    public Job retakeJob;
    public final WidgetStyleRepository styleRepository = WidgetAccess.getInstance().repoProvider().widgetStyleStore;
    public final EmailStateStore emailStore = WidgetAccess.getInstance().repoProvider().emailStateStore;
    public final GetSettingsUseCase settingsUseCase = new GetSettingsUseCase();
    public final AccountUseCase accountUseCase = new AccountUseCase();
    /**
     * With replay 0, buffer 0 and SUSPEND, emit waits until every current subscriber has taken the
     * value. A value emitted while nobody subscribes is dropped.
     */
    public final MutableSharedFlow holdSignal = SharedFlowKt.MutableSharedFlow(0, 0, kotlinx.coroutines.channels.BufferOverflow.SUSPEND);
    /**
     * Same object as holdSignal under a second name, so an emit through either one reaches the
     * same subscribers.
     */
    public final MutableSharedFlow holdSignalFlow = holdSignal;
    /**
     * Eager sharing starts collecting right away. Readers see false until the wrapped
     * session-email flow produces its first value, and null emails never reach StepFlowWrapper.
     */
    public final StateFlow emailState = FlowKt.stateIn(
            new StepFlowWrapper(
                    kotlinx.coroutines.flow.FlowKt.filterNotNull(WidgetAccess.getInstance()
                                    .repoProvider()
                                    .sessionStateHolder
                                    .email)
            ),
            ViewModelKt.getViewModelScope(this),
            SharingStarted.Companion.getEagerly(),
            Boolean.FALSE
    );
    /**
     * Conflated: send never suspends, and a request that has not been received yet is replaced by
     * the newer one.
     */
    public final Channel retakeRequests = ChannelKt.Channel(Channel.CONFLATED, kotlinx.coroutines.channels.BufferOverflow.SUSPEND, null);
    /**
     * Rendezvous: send suspends until a receiver takes the event, so nothing queues up.
     */
    public final Channel navigationEvents = ChannelKt.Channel(Channel.RENDEZVOUS, kotlinx.coroutines.channels.BufferOverflow.SUSPEND, null);
    /**
     * The check's current event (verification to run, or error); null until the pipeline that
     * TransactionCheckActivity starts has emitted.
     */
    public final MutableStateFlow<CheckEvent> checkState = StateFlowKt.MutableStateFlow(null);
    /**
     * Collection of the email store starts eagerly, but with replay 0 a late subscriber only gets
     * values emitted after it subscribes.
     */
    public final SharedFlow holdState = FlowKt.shareIn(new HoldFlowWrapper(
                    kotlinx.coroutines.flow.FlowKt.filterNotNull(emailStore
                                    .email)
            ), ViewModelKt.getViewModelScope(this), SharingStarted.Companion.getEagerly(), 0);

    /**
     * A call made while retakeJob is active does nothing. Once that job completes or is cancelled,
     * the next call launches a fresh routine and replaces the stored job.
     */
    public final void startHoldTimer() {
        Job job = this.retakeJob;
        if (job != null && job.isActive()) {
            return;
        }
        this.retakeJob = BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new TokenSubmitRoutine(this));
    }
}
