/*
 * Exposes a SharedFlow as a Flow that delivers to each collector through its own new
 * DiscardingButtonMapper. Because each collect builds a fresh mapper, collectors share no mapper
 * state.
 */
package com.valnetia.mobilewidget.ui.emailcode;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.SharedFlow;

public final class DiscardingButtonFlow implements Flow {
    public final Flow source;

    public DiscardingButtonFlow(SharedFlow sharedFlow) {
        this.source = sharedFlow;
    }

    @Override // kotlinx.coroutines.flow.Flow
    public final Object collect(FlowCollector flowCollector, Continuation continuation) {
        Object collect = this.source.collect(new DiscardingButtonMapper(flowCollector), continuation);
        // A shared flow's collect does not complete normally, so in practice this returns the
        // suspension marker.
        return collect == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? collect : Unit.INSTANCE;
    }
}
