/*
 * Flow wrapper over a SharedFlow. Collecting it collects the upstream with the caller's collector
 * wrapped in a LoadingFilterCollector.
 */
package com.valnetia.mobilewidget.ui.trustly;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.SharedFlow;

// Passes every upstream value through LoadingFilterCollector.
public final class EventFlow implements Flow {
    public final Flow upstream;

    public EventFlow(SharedFlow upstream) {
        this.upstream = upstream;
    }

    @Override
    public final Object collect(FlowCollector collector, Continuation continuation) {
        Object collected = upstream.collect(new LoadingFilterCollector(collector), continuation);
        // The coroutine suspension marker is passed back unchanged so the caller suspends too; any
        // other completion is reported as Unit.
        return collected == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? collected : Unit.INSTANCE;
    }
}
