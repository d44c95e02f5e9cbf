/*
 * Wraps a source flow so that each collect runs the source once, through a new
 * AltAvailabilityCollector around the downstream collector.
 */
package com.valnetia.mobilewidget.ui.quote;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class ThirdWrappedFlow implements Flow {

    public final Flow source;

    public ThirdWrappedFlow(Flow flow) {
        this.source = flow;
    }

    @Override
    public Object collect(FlowCollector collector, Continuation continuation) {
        Object collect = this.source.collect(new AltAvailabilityCollector(collector), continuation);
        // A suspended collect returns the marker to the caller; otherwise the result is Unit.
        return collect == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? collect : Unit.INSTANCE;
    }
}
