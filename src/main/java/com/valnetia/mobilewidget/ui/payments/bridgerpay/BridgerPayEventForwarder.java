/*
 * Passes each UiState it collects into the view model's eventChannel and suspends the collector
 * for as long as the send does.
 */
package com.valnetia.mobilewidget.ui.payments.bridgerpay;

import com.valnetia.mobilewidget.core.UiState;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlinx.coroutines.flow.FlowCollector;

import org.jetbrains.annotations.NotNull;

public final class BridgerPayEventForwarder implements FlowCollector {

    @NotNull
    public final BridgerPayViewModel viewModel;

    public BridgerPayEventForwarder(@NotNull BridgerPayViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public Object emit(Object obj, Continuation continuation) {
        UiState state = (UiState) obj;
        Object obj2 = viewModel.eventChannel.send(state, continuation);
        // The COROUTINE_SUSPENDED marker is returned as is so the caller suspends; otherwise emit
        // completes with Unit. eventChannel is created CONFLATED, so a send replaces any unread
        // value.
        return obj2 == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? obj2 : Unit.INSTANCE;
    }
}
