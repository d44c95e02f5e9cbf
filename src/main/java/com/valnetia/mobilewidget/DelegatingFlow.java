/*
 * Collects an upstream Flow while handing its emissions to a FilteredFlowCollector that wraps the
 * downstream collector.
 */
package com.valnetia.mobilewidget;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class DelegatingFlow implements Flow {
    public final Flow upstream;

    public DelegatingFlow(Flow source) {
        this.upstream = source;
    }

    @Override
    public final Object collect(FlowCollector flowCollector, Continuation continuation) {
        Object collect = this.upstream.collect(new FilteredFlowCollector(flowCollector), continuation);
        // If collection suspends, the suspension marker is returned so the caller resumes later;
        // if it completes, Unit is returned.
        if (collect == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            return collect;
        }
        return Unit.INSTANCE;
    }
}
