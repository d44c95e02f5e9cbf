/*
 * Flow wrapper that, on collection, feeds every upstream value to a BooleanFieldMapper built
 * around the downstream collector.
 */
package com.valnetia.mobilewidget.ui.payments.processing;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class ProcessingFlow implements Flow {
    public final Flow upstream;

    public ProcessingFlow(Flow upstream) {
        this.upstream = upstream;
    }

    @Override
    public final Object collect(FlowCollector collector, Continuation continuation) {
        Object collect = this.upstream.collect(new BooleanFieldMapper(collector), continuation);
        // The upstream's COROUTINE_SUSPENDED marker is returned as is, so a suspended collection
        // resumes correctly. Unit signals that it completed.
        if (collect == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            return collect;
        }
        return Unit.INSTANCE;
    }
}
