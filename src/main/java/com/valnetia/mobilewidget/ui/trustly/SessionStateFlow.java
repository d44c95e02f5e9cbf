/*
 * Wraps a SharedFlow so that collecting it sends each value through a LoadingFlagMapper before the
 * caller's collector. TrustlyViewModel wraps its sessionState in it as one input of liveState.
 */
package com.valnetia.mobilewidget.ui.trustly;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.SharedFlow;

// Passes every upstream value through SessionStateCollector.
public final class SessionStateFlow implements Flow {
    public final Flow upstream;

    public SessionStateFlow(SharedFlow upstream) {
        this.upstream = upstream;
    }

    @Override
    public final Object collect(FlowCollector collector, Continuation continuation) {
        // The same mapper type UploadStateFlow puts in front of its collector.
        Object collected = upstream.collect(new LoadingFlagMapper(collector), continuation);
        // Suspension is passed through; completion yields Unit.
        return collected == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? collected : Unit.INSTANCE;
    }
}
