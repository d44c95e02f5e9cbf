/*
 * Wraps a flow so that collecting it collects the upstream with a NonNullMapper in front of the
 * caller's collector; TrustlyWebViewModel builds one over the OTP holder's error state.
 */
package com.valnetia.mobilewidget.ui.trustly;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

// Passes every upstream value through NonNullMapper.
public final class LoadingFlow implements Flow {
    public final Flow upstream;

    public LoadingFlow(Flow upstream) {
        this.upstream = upstream;
    }

    @Override
    public final Object collect(FlowCollector collector, Continuation continuation) {
        Object collected = upstream.collect(new NonNullMapper(collector), continuation);
        // A suspended collect returns the suspension marker as is; a finished one yields Unit.
        return collected == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? collected : Unit.INSTANCE;
    }
}
