/*
 * Wraps a Flow so that each collection runs the upstream into a new SellCryptoFlow built around
 * the given collector. A COROUTINE_SUSPENDED result is handed back unchanged so the coroutine
 * suspends, and any other result becomes Unit.
 */
package com.valnetia.mobilewidget.ui.payments.methods;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class MethodsFlagFlowWrapper implements Flow {
    public final Flow upstream;

    public MethodsFlagFlowWrapper(Flow upstream) {
        this.upstream = upstream;
    }

    @Override
    public final Object collect(FlowCollector collector, Continuation continuation) {
        Object objCollect = this.upstream.collect(new SellCryptoFlow(collector), continuation);
        Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        return objCollect == suspended ? objCollect : Unit.INSTANCE;
    }
}
