/*
 * Adapts a StateFlow into a Flow whose collection wraps the downstream collector in a
 * ManualSharedFlowCollector and collects the source through it.
 */
package com.valnetia.mobilewidget.ui.payments.manual;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.StateFlow;

public final class ManualSharedFlow implements Flow {
    public final Flow source;

    public ManualSharedFlow(StateFlow f1) {
        source = f1;
    }

    @Override
    public final Object collect(FlowCollector collector, Continuation continuation) {
        // A StateFlow's collect never completes normally, so this runs until cancellation or until
        // a collector throws.
        Object result = source.collect(new ManualSharedFlowCollector(collector), continuation);
        if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            return result;
        }
        return Unit.INSTANCE;
    }
}
