/*
 * Cold flow decorator: collecting it collects the source into a TrueFilterFlow that wraps the
 * downstream collector.
 */
package com.valnetia.mobilewidget.ui.check;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class EventFlow implements Flow {

    public final Flow source;

    public EventFlow(Flow flow) {
        this.source = flow;
    }

    @Override
    public final Object collect(FlowCollector collector, Continuation continuation) {
        Object collect = this.source.collect(new TrueFilterFlow(collector), continuation);
        // The suspension marker is handed back unchanged; a finished source is reported as Unit.
        return collect == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? collect : Unit.INSTANCE;
    }
}
