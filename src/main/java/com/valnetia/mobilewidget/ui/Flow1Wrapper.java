/*
 * Adapts a StateFlow into a plain Flow whose collection routes each upstream value through a
 * FlowCollectorAdapter5 built around the caller's collector.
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

public final class Flow1Wrapper implements Flow {
    public final Flow upstream;

    public Flow1Wrapper(@NonNull StateFlow upstream) {
        this.upstream = upstream;
    }

    @Nullable
    @Override
    public final Object collect(FlowCollector flowCollector, Continuation continuation) {
        // A new adapter is made on each collect call, so separate collectors share no adapter
        // instance; a suspended result is returned as is so the caller's coroutine suspends.
        Object result = this.upstream.collect(new FlowCollectorAdapter5(flowCollector), continuation);
        if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            return result;
        }
        return Unit.INSTANCE;
    }
}
