/*
 * Collects the upstream flow through a BooleanFilter wrapped around the downstream collector.
 * collect passes on the suspension marker when the upstream suspends and returns Unit otherwise,
 * as suspending Kotlin functions do.
 */
package com.valnetia.mobilewidget.api.interceptor;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class UnitFlowWrapper implements Flow {
    public final Flow upstream;

    public UnitFlowWrapper(Flow upstream) {
        this.upstream = upstream;
    }

    @Override
    public final Object collect(FlowCollector collector, Continuation continuation) {
        Object collect = this.upstream.collect(new BooleanFilter(collector), continuation);
        return collect == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? collect : Unit.INSTANCE;
    }
}
