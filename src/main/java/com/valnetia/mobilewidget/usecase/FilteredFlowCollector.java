package com.valnetia.mobilewidget.usecase;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Flow that forwards the upstream values through a PaymentMethodIdMapper.
 */
public final class FilteredFlowCollector implements kotlinx.coroutines.flow.Flow {
    public final kotlinx.coroutines.flow.Flow upstream;

    public FilteredFlowCollector(kotlinx.coroutines.flow.Flow upstream) {
        this.upstream = upstream;
    }

    /**
     * Each collection wraps the downstream collector in a new PaymentMethodIdMapper. A result
     * identical to b.g() passes through; any other becomes Unit.INSTANCE.
     */
    @Override
    public final Object collect(kotlinx.coroutines.flow.FlowCollector flowCollector, Continuation continuation) {
        Object objCollect = this.upstream.collect(new PaymentMethodIdMapper(flowCollector), continuation);
        return objCollect == kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED() ? objCollect : Unit.INSTANCE;
    }
}
