/*
 * Adapts a Flow so that each collection wraps the downstream collector in a
 * ManualEventFlowCollector and collects the source through it.
 */
package com.valnetia.mobilewidget.ui.payments.manual;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class ManualEventFlow implements Flow {
    public final Flow source;

    public ManualEventFlow(Flow e1) {
        source = e1;
    }

    @Override
    public final Object collect(FlowCollector collector, Continuation continuation) {
        Object result = source.collect(new ManualEventFlowCollector(collector), continuation);
        // The suspension marker is passed up unchanged; other results mean the source finished and
        // Unit is returned.
        if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            return result;
        }
        return Unit.INSTANCE;
    }
}
