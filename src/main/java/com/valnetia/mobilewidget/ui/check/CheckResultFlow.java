/*
 * Wraps a shared flow so that each collection sends the upstream values through a
 * SuccessStatusMapper built around the downstream collector, returning the suspended marker while
 * the upstream collect suspends and Unit once it completes.
 */
package com.valnetia.mobilewidget.ui.check;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class CheckResultFlow implements Flow {
    public final Flow upstream;

    public CheckResultFlow(kotlinx.coroutines.flow.SharedFlow flow) {
        this.upstream = flow;
    }

    @Override
    public final Object collect(FlowCollector flowCollector, Continuation continuation) {
        Object collect = this.upstream.collect(new SuccessStatusMapper(flowCollector), continuation);
        return collect == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? collect : Unit.INSTANCE;
    }
}
