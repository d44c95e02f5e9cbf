/*
 * Cold flow whose collection runs the upstream through a NonNullFlagMapper around the downstream
 * collector; the view model applies it to the combined title text to build firstFlow, and each
 * collect call collects upstream anew.
 */
package com.valnetia.mobilewidget.delegates;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class NullableStringFlow implements Flow {
    public final Flow upstream;

    public NullableStringFlow(Flow upstream) {
        this.upstream = upstream;
    }

    @Override // kotlinx.coroutines.flow.Flow
    public final Object collect(FlowCollector flowCollector, Continuation continuation) {
        Object result = this.upstream.collect(new NonNullFlagMapper(flowCollector), continuation);
        return result == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? result : Unit.INSTANCE;
    }
}
