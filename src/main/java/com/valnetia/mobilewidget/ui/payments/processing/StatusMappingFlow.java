/*
 * Flow wrapper that collects the upstream flow into a PaymentStatusMapper built around the
 * downstream collector.
 */
package com.valnetia.mobilewidget.ui.payments.processing;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class StatusMappingFlow implements Flow {
    public final Flow upstream;

    public StatusMappingFlow(Flow upstream) {
        this.upstream = upstream;
    }

    @Override
    public final Object collect(FlowCollector collector, Continuation continuation) {
        Object collect = this.upstream.collect(new PaymentStatusMapper(collector), continuation);
        // The upstream's COROUTINE_SUSPENDED marker is returned as is, so suspension propagates to
        // the caller. Otherwise collection is done and Unit is returned.
        if (collect == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            return collect;
        }
        return Unit.INSTANCE;
    }
}
