/*
 * On collect, the source flow is collected once, with values routed through a new AmountCollector
 * wrapping the supplied collector.
 */
package com.valnetia.mobilewidget.ui.quote;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class WrappedFlow implements Flow {

    public final Flow source;

    public WrappedFlow(Flow flow) {
        this.source = flow;
    }

    @Override
    public Object collect(FlowCollector flowCollector, Continuation continuation) {
        Object collect = this.source.collect(new AmountCollector(flowCollector), continuation);
        // The suspension marker passes through untouched; completion without suspension returns
        // Unit.
        return collect == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? collect : Unit.INSTANCE;
    }
}
