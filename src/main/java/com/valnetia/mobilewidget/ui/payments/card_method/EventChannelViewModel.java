/*
 * Holds a view model whose action channel feeds a state flow that starts as IdleState.
 */
package com.valnetia.mobilewidget.ui.payments.card_method;

public final class EventChannelViewModel extends androidx.lifecycle.ViewModel {
    public static final int VERSION = 0;
    /**
     * Capacity 0 makes the channel rendezvous: send suspends until the state flow's upstream
     * receives the action.
     */
    public final kotlinx.coroutines.channels.Channel actionChannel = kotlinx.coroutines.channels.ChannelKt.Channel(0, kotlinx.coroutines.channels.BufferOverflow.SUSPEND, null);
    /**
     * transformLatest cancels the CardTickerFlow work for the previous action once a new action
     * arrives.
     */
    public final kotlinx.coroutines.flow.StateFlow stateFlow = kotlinx.coroutines.flow.FlowKt.stateIn(kotlinx.coroutines.flow.FlowKt.transformLatest(kotlinx.coroutines.flow.FlowKt.receiveAsFlow(actionChannel), new CardTickerFlow(null, this)), androidx.lifecycle.ViewModelKt.getViewModelScope(this), kotlinx.coroutines.flow.SharingStarted.Companion.getLazily(), IdleState.INSTANCE);
}
