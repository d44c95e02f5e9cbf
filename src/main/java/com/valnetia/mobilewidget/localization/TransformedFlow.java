/*
 * Runs each value of a StateFlow through MapCompletionCollector on its way to the downstream
 * collector, keeping the suspension result intact.
 */
package com.valnetia.mobilewidget.localization;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.StateFlow;

public final class TransformedFlow implements Flow {
    public final Flow upstream;

    public TransformedFlow(StateFlow upstream) {
        this.upstream = upstream;
    }

    @Override
    public final Object collect(FlowCollector collector, Continuation continuation) {
        Object result = upstream.collect(new MapCompletionCollector(collector), continuation);
        // The suspension marker must go back as is; otherwise collection has finished and Unit is
        // returned.
        if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            return result;
        }
        return Unit.INSTANCE;
    }
}
