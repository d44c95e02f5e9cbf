/*
 * Cold flow that sends each upstream value through a new ResponseNotNullMapper wrapping the
 * downstream collector, once per collect call.
 */
package com.valnetia.mobilewidget.ui.quote;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class QuoteValueFlowMapper implements Flow {
    public final Flow upstream;

    public QuoteValueFlowMapper(Flow flow) {
        this.upstream = flow;
    }

    @Override
    public final Object collect(FlowCollector flowCollector, Continuation continuation) {
        Object collect = this.upstream.collect(new ResponseNotNullMapper(flowCollector), continuation);
        // Passing COROUTINE_SUSPENDED back lets the caller suspend; a finished collection yields
        // Unit.
        return collect == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? collect : Unit.INSTANCE;
    }
}
