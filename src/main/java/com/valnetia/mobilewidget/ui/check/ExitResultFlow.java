/*
 * Wraps a shared flow so that each collection sends the upstream values through an ActionFilter
 * built around the downstream collector, returning the suspended marker while the upstream collect
 * suspends and Unit once it completes.
 */
package com.valnetia.mobilewidget.ui.check;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class ExitResultFlow implements Flow {
    public final Flow upstream;

    public ExitResultFlow(kotlinx.coroutines.flow.SharedFlow flow) {
        this.upstream = flow;
    }

    @Override
    public final Object collect(FlowCollector flowCollector, Continuation continuation) {
        Object collect = this.upstream.collect(new ActionFilter(flowCollector), continuation);
        return collect == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? collect : Unit.INSTANCE;
    }
}
