/*
 * Cold flow that collects its upstream through a ServiceToLocalMapper holding the downstream
 * collector and the wallet status delegate; the delegate builds one over the timer view model's
 * timerState. Upstream suspension comes back as the marker, completion as Unit.
 */
package com.valnetia.mobilewidget.delegates;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class OwnerFlowMapper implements Flow {
    public final Flow upstream;
    public final WalletStatusDelegate delegate;

    public OwnerFlowMapper(Flow upstream, WalletStatusDelegate walletStatusDelegate) {
        this.upstream = upstream;
        this.delegate = walletStatusDelegate;
    }

    @Override // kotlinx.coroutines.flow.Flow
    public final Object collect(FlowCollector flowCollector, Continuation continuation) {
        Object result = this.upstream.collect(new ServiceToLocalMapper(flowCollector, this.delegate), continuation);
        return result == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? result : Unit.INSTANCE;
    }
}
