/*
 * Wraps a SharedFlow so that each collector receives values through a new StatePairFlow wrapped
 * around it. The COROUTINE_SUSPENDED marker is passed back unchanged. A SharedFlow's collect never
 * completes normally, so collection ends only when it is cancelled.
 */
package com.valnetia.mobilewidget.ui.payments.methods;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.SharedFlow;

public final class MethodsSharedFlowWrapper implements Flow {
    public final Flow upstream;

    public MethodsSharedFlowWrapper(SharedFlow upstream) {
        this.upstream = upstream;
    }

    @Override
    public final Object collect(FlowCollector collector, Continuation continuation) {
        Object objCollect = this.upstream.collect(new StatePairFlow(collector), continuation);
        Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        return objCollect == suspended ? objCollect : Unit.INSTANCE;
    }
}
