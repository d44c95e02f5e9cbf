/*
 * Wraps a SharedFlow so that collecting it sends each value through a SuccessFlagMapper before the
 * caller's collector. TrustlyWebViewModel uses it to turn the shared command results into one
 * input of isLoading.
 */
package com.valnetia.mobilewidget.ui.trustly;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.SharedFlow;

// Passes every upstream value through SuccessFlagMapper.
public final class ProgressFlow implements Flow {
    public final Flow upstream;

    public ProgressFlow(SharedFlow upstream) {
        this.upstream = upstream;
    }

    @Override
    public final Object collect(FlowCollector collector, Continuation continuation) {
        Object collected = upstream.collect(new SuccessFlagMapper(collector), continuation);
        // The suspension marker is returned unchanged; a completed collect is reported as Unit.
        return collected == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? collected : Unit.INSTANCE;
    }
}
