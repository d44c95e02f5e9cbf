/*
 * Flow wrapper that collects the upstream flow into a BooleanMappingCollector built around the
 * downstream collector.
 */
package com.valnetia.mobilewidget.ui.payments.processing;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class ResultMappingFlow implements Flow {
    public final Flow upstream;

    public ResultMappingFlow(Flow upstream) {
        this.upstream = upstream;
    }

    @Override
    public final Object collect(FlowCollector collector, Continuation continuation) {
        Object collect = this.upstream.collect(new BooleanMappingCollector(collector), continuation);
        // If the upstream collection suspended, the COROUTINE_SUSPENDED marker is propagated so
        // the caller resumes later. Otherwise Unit is returned.
        if (collect == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            return collect;
        }
        return Unit.INSTANCE;
    }
}
