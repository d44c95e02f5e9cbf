/*
 * Subscribes to a SharedFlow through a BooleanMapCollector wrapping the downstream collector; the
 * shared flow keeps emitting to it until collection is cancelled.
 */
package com.valnetia.mobilewidget.ui.quote;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.SharedFlow;

public final class QuoteStateFlowMapper implements Flow {
    public final Flow upstream;

    public QuoteStateFlowMapper(SharedFlow flow) {
        this.upstream = flow;
    }

    @Override
    public final Object collect(FlowCollector flowCollector, Continuation continuation) {
        // Each collect call adds a new subscriber to the shared flow with its own
        // BooleanMapCollector.
        Object collect = this.upstream.collect(new BooleanMapCollector(flowCollector), continuation);
        return collect == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? collect : Unit.INSTANCE;
    }
}
