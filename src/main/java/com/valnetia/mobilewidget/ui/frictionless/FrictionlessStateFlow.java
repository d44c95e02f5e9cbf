/*
 * Wraps a SharedFlow so that each collector gets its values through a FrictionlessStateCollector
 * placed around the downstream collector.
 */
package com.valnetia.mobilewidget.ui.frictionless;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.SharedFlow;

public final class FrictionlessStateFlow implements Flow {
    public final Flow source;

    public FrictionlessStateFlow(SharedFlow sharedFlow) {
        this.source = sharedFlow;
    }

    @Override // kotlinx.coroutines.flow.Flow
    public final Object collect(FlowCollector flowCollector, Continuation continuation) {
        // Collecting a SharedFlow never completes normally, so this suspends until the collecting
        // coroutine is cancelled.
        Object sendResult = this.source.collect(new FrictionlessStateCollector(flowCollector), continuation);
        return sendResult == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? sendResult : Unit.INSTANCE;
    }
}
