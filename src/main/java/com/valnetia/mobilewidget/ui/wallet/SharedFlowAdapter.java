/*
 * Adapts a shared flow into a plain Flow whose collect calls route values through a new
 * MapIsLoadingFlow per collector. Collecting a shared flow does not complete on its own, so
 * collect normally suspends until it is cancelled.
 */
package com.valnetia.mobilewidget.ui.wallet;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.SharedFlow;

/** Flow that collects a shared flow through a {@link MapIsLoadingFlow}. */
public final class SharedFlowAdapter implements Flow {
    public final Flow upstream;

    /**
     * The field is typed as Flow, so only collect is used from the shared flow.
     */
    public SharedFlowAdapter(SharedFlow flow) {
        this.upstream = flow;
    }

    @Override
    public final Object collect(final FlowCollector collector, Continuation continuation) {
        Object collObj = upstream.collect(new MapIsLoadingFlow(collector), continuation);
        if (collObj == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            return collObj;
        }
        return Unit.INSTANCE;
    }
}
