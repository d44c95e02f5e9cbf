/*
 * Cold flow decorator: collecting it sends each source value through a VerificationStatusMapper
 * wrapped around the downstream collector.
 */
package com.valnetia.mobilewidget.ui.check;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class HoldFlowWrapper implements Flow {

    public final Flow source;

    public HoldFlowWrapper(Flow flow) {
        this.source = flow;
    }

    @Override
    public final Object collect(FlowCollector collector, Continuation continuation) {
        Object collect = this.source.collect(new VerificationStatusMapper(collector), continuation);
        // The suspension marker is passed through; a completed source is reported as Unit.
        return collect == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? collect : Unit.INSTANCE;
    }
}
