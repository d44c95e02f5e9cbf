/*
 * Wraps a flow so that each upstream value goes through a CardFormStateCollector. That collector
 * holds both the downstream collector and the add-card view model.
 */
package com.valnetia.mobilewidget.ui.payments.addcard;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class CardSelectionFlow implements Flow {
    public final Flow source;
    public final AddCardViewModel mapper;

    public CardSelectionFlow(Flow flow, AddCardViewModel viewModel) {
        this.source = flow;
        this.mapper = viewModel;
    }

    @Override
    public Object collect(FlowCollector flowCollector, Continuation continuation) {
        Flow upstream = this.source;
        AddCardViewModel viewModel = this.mapper;
        // The view model is handed to the intermediate collector so it can consult it per value.
        Object result = (Object) upstream.collect(new CardFormStateCollector(flowCollector, viewModel), continuation);
        // The suspension marker is returned as is. Any other result means collection finished, so
        // Unit is returned.
        return result == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? result : Unit.INSTANCE;
    }
}
