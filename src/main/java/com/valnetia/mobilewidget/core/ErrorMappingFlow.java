/*
 * Collects the upstream flow through a PositiveCountMapperAlt wrapped around the downstream
 * collector. SiftLifecycleTracker applies it to the eventChannel counts. The suspension marker is
 * passed on, and Unit is returned otherwise.
 */
package com.valnetia.mobilewidget.core;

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
        Object collect = this.upstream.collect(new PositiveCountMapperAlt(collector), continuation);
        return collect == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? collect : Unit.INSTANCE;
    }
}
