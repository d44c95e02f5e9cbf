/*
 * Cold flow that, when collected, collects its upstream through a CardNameFilter built from the
 * downstream collector and the confirmation view model; the view model feeds it the transaction
 * flow.
 */
package com.valnetia.mobilewidget.delegates;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class DelegateFlowFilter implements Flow {
    public final Flow upstream;
    public final ConfirmationViewModel viewModel;

    public DelegateFlowFilter(Flow upstream, ConfirmationViewModel confirmationViewModel) {
        this.upstream = upstream;
        this.viewModel = confirmationViewModel;
    }

    @Override // kotlinx.coroutines.flow.Flow
    public final Object collect(FlowCollector flowCollector, Continuation continuation) {
        Object result = this.upstream.collect(new CardNameFilter(flowCollector, this.viewModel), continuation);
        // Passes the suspension marker back so the caller suspends; otherwise completion is Unit.
        return result == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? result : Unit.INSTANCE;
    }
}
