/*
 * Flow wrapper that collects its upstream through a NonVerificationFilter wrapped around whichever
 * collector is passed in.
 */
package com.valnetia.mobilewidget.ui.payments.processing;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class PairMappingFlow implements Flow {
    public final Flow upstream;

    public PairMappingFlow(Flow upstream) {
        this.upstream = upstream;
    }

    @Override
    public final Object collect(FlowCollector collector, Continuation continuation) {
        Object collect = this.upstream.collect(new NonVerificationFilter(collector), continuation);
        // Passing COROUTINE_SUSPENDED back tells the caller that collection has not yet finished.
        // Any other result completes with Unit.
        if (collect == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            return collect;
        }
        return Unit.INSTANCE;
    }
}
