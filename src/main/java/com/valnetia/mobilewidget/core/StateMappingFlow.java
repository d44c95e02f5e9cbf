/*
 * Collects the upstream flow through a PositiveCountMapper wrapped around the downstream
 * collector. SiftLifecycleTracker applies it to the session counts before debouncing. The
 * suspension marker is passed on, and Unit is returned otherwise.
 */
package com.valnetia.mobilewidget.core;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class StateMappingFlow implements Flow {
    public final Flow upstream;

    public StateMappingFlow(Flow upstream) {
        this.upstream = upstream;
    }

    @Override
    public final Object collect(FlowCollector collector, Continuation continuation) {
        Object collect = this.upstream.collect(new PositiveCountMapper(collector), continuation);
        return collect == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? collect : Unit.INSTANCE;
    }
}
