/*
 * Wraps an upstream Flow so that collecting it collects the upstream through a CodeFlowMapper
 * built around the caller's collector. The result is Unit, or the suspension marker passed
 * straight through.
 */
package com.valnetia.mobilewidget.ui.payments.processing;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class CodeFlow implements Flow {
    public final Flow upstream;
    public CodeFlow(Flow upstream) {
        this.upstream = upstream;
    }

    @Override
    public final Object collect(FlowCollector collector, Continuation continuation) {

        Object result = upstream.collect(new CodeFlowMapper(collector), continuation);
        // Passing the marker back lets the calling coroutine suspend until upstream collection
        // completes.
        if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            return result;
        }

        return Unit.INSTANCE;
    }
}
