/*
 * Flow wrapper that routes every upstream value through a VerificationMapCollector wrapped around
 * the downstream collector.
 */
package com.valnetia.mobilewidget.ui.payments.processing;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class StateMapperFlow implements Flow {
    public final Flow upstream;

    public StateMapperFlow(Flow upstream) {
        this.upstream = upstream;
    }

    @Override
    public final Object collect(FlowCollector collector, Continuation continuation) {
        Object collect = this.upstream.collect(new VerificationMapCollector(collector), continuation);
        // The suspension marker from the upstream is returned unchanged so a pending collection is
        // not mistaken for a finished one.
        if (collect == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            return collect;
        }
        return Unit.INSTANCE;
    }
}
