/*
 * Wraps an upstream Flow so that collecting it collects the upstream through a
 * ReferenceIdFlowMapper built around the caller's collector. It returns Unit once upstream
 * completes, or the suspension marker unchanged.
 */
package com.valnetia.mobilewidget.ui.payments.processing;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class ProcessingResponse implements Flow {
    public final Flow upstream;

    public ProcessingResponse(Flow upstream) {
        this.upstream = upstream;
    }

    @Override
    public final Object collect(
            FlowCollector collector,
            Continuation continuation) {

        Object result = upstream.collect(
                new ReferenceIdFlowMapper(collector),
                        continuation
                );

        // Forwarding the marker lets the calling coroutine suspend while upstream collection is
        // still running.
        if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            return result;
        }

        return Unit.INSTANCE;
    }

}
