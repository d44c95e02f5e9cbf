/*
 * Presents a MutableStateFlow through a field typed only as Flow, and runs its collection through
 * a TypeCheckFlowCollector placed around the caller's collector.
 */
package com.valnetia.mobilewidget.ui;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class StateFlowWrapper implements Flow {
    public final Flow upstream;

    public StateFlowWrapper(@NonNull kotlinx.coroutines.flow.MutableStateFlow upstream2) {
        upstream = upstream2;
    }

    @Nullable
    @Override
    public final Object collect(FlowCollector flowCollector, Continuation continuation) {
        // Collecting a state flow delivers its current value first and never completes on its own,
        // so the Unit branch is reached only if the upstream collect returns without suspending.
        Object result = this.upstream.collect(new TypeCheckFlowCollector(flowCollector), continuation);
        if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            return result;
        }
        return Unit.INSTANCE;
    }
}
