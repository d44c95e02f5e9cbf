/*
 * Stacks a PayoutDetailsFilter on top of a SharedFlowMapper, so values pass through that mapper's
 * collector and then through this filter.
 */
package com.valnetia.mobilewidget.ui.payments.card_method;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class NestedFlow implements Flow {

    public final Flow upstream;

    public NestedFlow(SharedFlowMapper sharedFlowMapper) {
        this.upstream = sharedFlowMapper;
    }

    @Override
    public final Object collect(FlowCollector collector, Continuation continuation) {
        // The source ultimately collects a SharedFlow, so this call never completes normally.
        Object collect = this.upstream.collect(new PayoutDetailsFilter(collector), continuation);
        return collect == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? collect : Unit.INSTANCE;
    }
}
