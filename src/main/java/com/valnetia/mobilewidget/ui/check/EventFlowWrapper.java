/*
 * Cold flow decorator: collecting it runs the source into a PaymentChecksFilterFlow that wraps the
 * caller's collector.
 */
package com.valnetia.mobilewidget.ui.check;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class EventFlowWrapper implements Flow {

    public final Flow source;

    public EventFlowWrapper(Flow flow) {
        this.source = flow;
    }

    @Override
    public final Object collect(FlowCollector collector, Continuation continuation) {
        Object collect = this.source.collect(new PaymentChecksFilterFlow(collector), continuation);
        // Returns the suspension marker as is so the caller suspends, and Unit once the source
        // completes.
        return collect == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? collect : Unit.INSTANCE;
    }
}
