/*
 * Cold flow decorator: collecting it sends source values into an InstanceFilterFlow around the
 * downstream collector. CheckStatusViewModel wraps its per-second reload flow in it.
 */
package com.valnetia.mobilewidget.ui.check;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class ProcessingStateFlow implements Flow {

    public final Flow source;

    public ProcessingStateFlow(Flow flow) {
        this.source = flow;
    }

    @Override
    public final Object collect(FlowCollector collector, Continuation continuation) {
        Object collect = this.source.collect(new InstanceFilterFlow(collector), continuation);
        // The suspension marker goes back unchanged; completion is reported as Unit.
        return collect == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? collect : Unit.INSTANCE;
    }
}
