/*
 * Wraps a StateFlow so that each collector gets its values through a new
 * ManualPaymentStateCollector built around it. The COROUTINE_SUSPENDED marker is passed back when
 * the upstream suspends, and any other result becomes Unit. A StateFlow's collect never completes
 * normally, so collection lasts until it is cancelled.
 */
package com.valnetia.mobilewidget.ui.payments.manual;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.StateFlow;

public final class ManualPaymentFlowWrapper implements Flow {
    public final Flow upstream;

    public ManualPaymentFlowWrapper(StateFlow upstream) {
        this.upstream = upstream;
    }

    @Override
    public final Object collect(FlowCollector collector, Continuation continuation) {
        Object objCollect = this.upstream.collect(new ManualPaymentStateCollector(collector), continuation);
        Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        return objCollect == suspended ? objCollect : Unit.INSTANCE;
    }
}
