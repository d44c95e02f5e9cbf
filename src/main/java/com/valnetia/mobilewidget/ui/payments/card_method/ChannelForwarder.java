/*
 * Collector that sends each emitted UiState into the CardMethodViewModel's event channel, letting
 * a flow feed the view model's events.
 */
package com.valnetia.mobilewidget.ui.payments.card_method;

import com.valnetia.mobilewidget.core.UiState;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlinx.coroutines.flow.FlowCollector;

public final class ChannelForwarder implements FlowCollector {
    public final CardMethodViewModel viewModel;

    public ChannelForwarder(CardMethodViewModel cardMethodViewModel) {
        this.viewModel = cardMethodViewModel;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        // Anything other than a UiState fails this cast with ClassCastException.
        UiState it = (UiState) obj;
        Object send = this.viewModel.events.send(it, continuation);
        // The suspend marker from send is passed back unchanged; otherwise emit finishes with
        // Unit.
        return send == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? send : Unit.INSTANCE;
    }
}
