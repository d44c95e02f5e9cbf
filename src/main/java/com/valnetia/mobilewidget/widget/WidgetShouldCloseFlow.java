package com.valnetia.mobilewidget.widget;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.StateFlow;

public final class WidgetShouldCloseFlow implements Flow {

    /**
     * Held only as a Flow; the constructor takes a StateFlow, so callers cannot pass a plain Flow.
     */
    public final Flow source;

    public WidgetShouldCloseFlow(StateFlow source) {
        this.source = source;
    }

    @Override
    public final Object collect(FlowCollector collector, Continuation continuation) {
        // Every collect call wraps the downstream collector in a new FalseOnlyCollector, so
        // separate collections share no collector state.
        Object result = source.collect(new FalseOnlyCollector(collector), continuation);
        // Pass the suspension marker through, otherwise report completion.
        return result == kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED() ? result : Unit.INSTANCE;
    }
}
