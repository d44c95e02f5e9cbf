/*
 * Wraps a SharedFlow so that collecting it runs each value through a LoadingFlagMapper before the
 * caller's collector. TrustlyViewModel builds one over eventsState as the second input of
 * liveState.
 */
package com.valnetia.mobilewidget.ui.trustly;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.SharedFlow;

// Passes every upstream value through LoadingFlagMapper.
public final class UploadStateFlow implements Flow {
    public final Flow upstream;

    public UploadStateFlow(SharedFlow upstream) {
        this.upstream = upstream;
    }

    @Override
    public final Object collect(FlowCollector collector, Continuation continuation) {
        Object collected = upstream.collect(new LoadingFlagMapper(collector), continuation);
        // The suspension marker is passed back unchanged; a completed collect yields Unit.
        return collected == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? collected : Unit.INSTANCE;
    }
}
