/*
 * Adapts a SharedFlow into a Flow whose collection wraps the downstream collector in a
 * TypeCheckCollector; the base view model exposes it as liveState.
 */
package com.valnetia.mobilewidget.ui.payments.manual;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.SharedFlow;

public final class ManualMessageFlow implements Flow {
    public final Flow source;

    public ManualMessageFlow(SharedFlow y1) {
        source = y1;
    }

    @Override
    public final Object collect(FlowCollector collector, Continuation continuation) {
        Object result = source.collect(new TypeCheckCollector(collector), continuation);
        // Suspended collection returns the marker unchanged; any other result is reported as Unit.
        if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            return result;
        }
        return Unit.INSTANCE;
    }
}
