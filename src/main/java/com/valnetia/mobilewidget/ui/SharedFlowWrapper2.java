/*
 * Presents a SharedFlow as a Flow, routing each collected value through a FlowCollectorAdapter6
 * built around the downstream collector.
 */
package com.valnetia.mobilewidget.ui;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class SharedFlowWrapper2 implements Flow {
    public final Flow upstream;

    public SharedFlowWrapper2(@NonNull kotlinx.coroutines.flow.SharedFlow upstream) {
        this.upstream = upstream;
    }

    @Nullable
    @Override
    public final Object collect(FlowCollector flowCollector, Continuation continuation) {
        // Collection is handed entirely to the upstream; COROUTINE_SUSPENDED is returned unchanged
        // so the suspension reaches the caller, and any other result becomes Unit.
        Object result = this.upstream.collect(new FlowCollectorAdapter6(flowCollector), continuation);
        if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            return result;
        }
        return Unit.INSTANCE;
    }
}
