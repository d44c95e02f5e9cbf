/*
 * Implements Flow over a StateFlow, collecting it through a ZeroFilterCollector placed around the
 * caller's collector.
 */
package com.valnetia.mobilewidget.ui;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

import kotlinx.coroutines.flow.StateFlow;

public final class WrappedFlowCollector implements Flow {
    public final Flow upstream;

    public WrappedFlowCollector(@NonNull StateFlow upstream) {
        this.upstream = upstream;
    }

    @Nullable
    @Override
    public final Object collect(FlowCollector flowCollector, Continuation continuation) {
        // Each collect call makes its own ZeroFilterCollector; COROUTINE_SUSPENDED is returned
        // unchanged so the caller suspends, and other results become Unit.
        Object result = this.upstream.collect(new ZeroFilterCollector(flowCollector), continuation);
        if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            return result;
        }
        return Unit.INSTANCE;
    }
}
