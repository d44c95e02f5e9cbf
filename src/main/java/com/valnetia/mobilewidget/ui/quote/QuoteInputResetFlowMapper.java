/*
 * Subscribes to a SharedFlow via an IsSuccessCollector wrapping the downstream collector, which
 * receives every value the shared flow emits.
 */
package com.valnetia.mobilewidget.ui.quote;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.SharedFlow;

public final class QuoteInputResetFlowMapper implements Flow {
    public final Flow upstream;

    public QuoteInputResetFlowMapper(SharedFlow flow) {
        this.upstream = flow;
    }

    @Override
    public final Object collect(FlowCollector flowCollector, Continuation continuation) {
        // A SharedFlow never completes on its own, so this collect lasts until the collecting
        // coroutine is cancelled.
        Object collect = this.upstream.collect(new IsSuccessCollector(flowCollector), continuation);
        return collect == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? collect : Unit.INSTANCE;
    }
}
