/*
 * Relays every emitted UiState, unchanged, into the view model's currencyEvents channel.
 */
package com.valnetia.mobilewidget.ui.quote;

import com.valnetia.mobilewidget.core.UiState;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlinx.coroutines.flow.FlowCollector;

public final class EventForwarder implements FlowCollector {

    public final BaseQuoteViewModel viewModel;

    public EventForwarder(BaseQuoteViewModel quoteViewModel2) {
        this.viewModel = quoteViewModel2;
    }

    @Override
    public Object emit(Object value, Continuation continuation) {
        UiState uiState = (UiState) value;
        Object send = this.viewModel.currencyEvents.send(uiState, continuation);
        // Send may suspend until the value is accepted. Returning the suspension marker makes the
        // upstream flow wait rather than carry on past the state.
        return send == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? send : Unit.INSTANCE;
    }
}
