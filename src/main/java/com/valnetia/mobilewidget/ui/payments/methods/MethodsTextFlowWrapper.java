/*
 * Wraps a Flow so that each collector receives it through a new TypeStringFlow built around the
 * downstream collector. The COROUTINE_SUSPENDED marker is returned as it is so the caller
 * suspends, and any other result becomes Unit.
 */
package com.valnetia.mobilewidget.ui.payments.methods;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class MethodsTextFlowWrapper implements Flow {
    public final Flow upstream;

    public MethodsTextFlowWrapper(Flow upstream) {
        this.upstream = upstream;
    }

    @Override
    public final Object collect(FlowCollector collector, Continuation continuation) {
        Object objCollect = this.upstream.collect(new TypeStringFlow(collector), continuation);
        Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        return objCollect == suspended ? objCollect : Unit.INSTANCE;
    }
}
