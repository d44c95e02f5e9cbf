/*
 * Feeds emitted ParcelableState actions through ActionFlowMapper into one shared output stream,
 * exposed as stateChanges through a SharedFlowWrapper.
 */
package com.valnetia.mobilewidget.ui;

import com.valnetia.mobilewidget.usecase.OtpConfirmationUseCase;

import kotlinx.coroutines.CoroutineScope;

public final class WidgetEventBus {
    public final CoroutineScope scope;
    public final OtpConfirmationUseCase useCase;
    public final kotlinx.coroutines.flow.MutableSharedFlow events;
    public final kotlinx.coroutines.flow.SharedFlow state;
    public final SharedFlowWrapper stateChanges;

    public WidgetEventBus(
            CoroutineScope scope,
            OtpConfirmationUseCase useCase
    ) {
        this.scope = scope;
        this.useCase = useCase;
        // No replay and no buffer: an emit suspends until every current subscriber takes the
        // value, and with no subscribers the value is dropped.
        this.events = kotlinx.coroutines.flow.SharedFlowKt.MutableSharedFlow(0, 0, kotlinx.coroutines.channels.BufferOverflow.SUSPEND);
        // transformLatest cancels the work for an older action once a newer one arrives; sharing
        // starts with the first subscriber in scope and keeps running, with no replay for later
        // subscribers.
        this.state = kotlinx.coroutines.flow.FlowKt.shareIn(kotlinx.coroutines.flow.FlowKt.transformLatest(events, (collector, action, continuation) -> new ActionFlowMapper(this).invoke((kotlinx.coroutines.flow.FlowCollector) collector, (com.valnetia.mobilewidget.model.local.ParcelableState) action, (kotlin.coroutines.Continuation) continuation)), scope, kotlinx.coroutines.flow.SharingStarted.Companion.getLazily(), 0);
        this.stateChanges = new SharedFlowWrapper(this.state);
    }
}
