/*
 * Wraps a SharedFlow, putting a new LoadedFlagMapper in front of each downstream collector.
 */
package com.valnetia.mobilewidget.ui.payments.card_method;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class ValueFlow implements Flow {
    public final Flow upstream;

    public ValueFlow(kotlinx.coroutines.flow.SharedFlow sourceFlow) {
        this.upstream = sourceFlow;
    }

    @Override
    public final Object collect(FlowCollector collector, Continuation continuation) {
        // Collection continues for as long as the collecting coroutine is active, because a shared
        // flow never finishes.
        Object collect = this.upstream.collect(new LoadedFlagMapper(collector), continuation);
        return collect == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? collect : Unit.INSTANCE;
    }
}
