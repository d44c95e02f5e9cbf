package com.valnetia.mobilewidget.usecase;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Flow that forwards the upstream values through a PaymentMethodIdMapper.
 */
public final class FilteredFlowCollector implements kotlinx.coroutines.flow.e {
    public final kotlinx.coroutines.flow.e upstream;

    public FilteredFlowCollector(kotlinx.coroutines.flow.e upstream) {
        this.upstream = upstream;
    }

    /**
     * Each collection wraps the downstream collector in a new PaymentMethodIdMapper. A result
     * identical to b.g() passes through; any other becomes Unit.a.
     */
    @Override
    public final Object collect(kotlinx.coroutines.flow.f flowCollector, Continuation continuation) {
        Object objCollect = this.upstream.collect(new PaymentMethodIdMapper(flowCollector), continuation);
        return objCollect == kotlin.coroutines.intrinsics.b.g() ? objCollect : Unit.a;
    }
}
