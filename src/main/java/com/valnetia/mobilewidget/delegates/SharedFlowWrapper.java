/*
 * Cold flow collecting its upstream through a ResponseTypeCollector around the downstream
 * collector; the view model wraps the session holder's state flow in it before dropping nulls to
 * get sessionFlow. Suspension passes back as the marker, otherwise Unit.
 */
package com.valnetia.mobilewidget.delegates;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class SharedFlowWrapper implements Flow {
    public final Flow upstream;

    public SharedFlowWrapper(Flow upstream) {
        this.upstream = upstream;
    }

    @Override // kotlinx.coroutines.flow.Flow
    public final Object collect(FlowCollector flowCollector, Continuation continuation) {
        Object result = this.upstream.collect(new ResponseTypeCollector(flowCollector), continuation);
        return result == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? result : Unit.INSTANCE;
    }
}
