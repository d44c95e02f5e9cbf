package com.valnetia.mobilewidget.usecase;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Flow that forwards the upstream values through a PaymentStatusCollector.
 */
public final class MappedFlowCollector implements kotlinx.coroutines.flow.Flow {
    public final kotlinx.coroutines.flow.Flow upstream;

    public MappedFlowCollector(kotlinx.coroutines.flow.Flow upstream) {
        this.upstream = upstream;
    }

    /**
     * Each collection wraps the downstream collector in a fresh PaymentStatusCollector. A result
     * identical to b.g() is returned as is; anything else becomes Unit.INSTANCE.
     */
    @Override
    public final Object collect(kotlinx.coroutines.flow.FlowCollector flowCollector, Continuation continuation) {
        Object objCollect = this.upstream.collect(new PaymentStatusCollector(flowCollector), continuation);
        return objCollect == kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED() ? objCollect : Unit.INSTANCE;
    }
}
