/*
 * Flow over a MutableStateFlow that sends each value through a new NullCheckCollector before it
 * reaches the downstream collector.
 */
package com.valnetia.mobilewidget.ui.payments.card_method;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class StateFlowCollector implements Flow {
    public final Flow upstream;

    public StateFlowCollector(MutableStateFlow mutableStateFlow) {
        this.upstream = mutableStateFlow;
    }

    @Override
    public final Object collect(FlowCollector collector, Continuation continuation) {
        // A state flow delivers its current value first, skips values equal to the last one, and
        // never completes normally.
        Object collect = this.upstream.collect(new NullCheckCollector(collector), continuation);
        return collect == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? collect : Unit.INSTANCE;
    }
}
