/*
 * Flow wrapper that, when collected, wraps the downstream collector in an ErrorFlowCollector and
 * collects the upstream flow into it.
 */
package com.valnetia.mobilewidget.ui.payments.processing;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class ErrorMappingFlow implements Flow {
    public final Flow upstream;

    public ErrorMappingFlow(Flow upstream) {
        this.upstream = upstream;
    }

    @Override
    public final Object collect(FlowCollector collector, Continuation continuation) {
        Object collect = this.upstream.collect(new ErrorFlowCollector(collector), continuation);
        // If the upstream suspended, its COROUTINE_SUSPENDED marker is passed back so the caller
        // resumes later. Otherwise collection has finished and Unit is returned.
        if (collect == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            return collect;
        }
        return Unit.INSTANCE;
    }
}
