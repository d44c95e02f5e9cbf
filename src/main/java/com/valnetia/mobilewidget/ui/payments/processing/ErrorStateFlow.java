/*
 * Flow wrapper whose collection runs the upstream flow into a BooleanMapper built around the
 * downstream collector.
 */
package com.valnetia.mobilewidget.ui.payments.processing;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class ErrorStateFlow implements Flow {
    public final Flow upstream;

    public ErrorStateFlow(Flow upstream) {
        this.upstream = upstream;
    }

    @Override
    public final Object collect(FlowCollector collector, Continuation continuation) {
        Object collect = this.upstream.collect(new BooleanMapper(collector), continuation);
        // The suspension marker must be returned unchanged so the coroutine machinery knows
        // collection is still pending. Unit means the upstream completed without suspending.
        if (collect == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            return collect;
        }
        return Unit.INSTANCE;
    }
}
