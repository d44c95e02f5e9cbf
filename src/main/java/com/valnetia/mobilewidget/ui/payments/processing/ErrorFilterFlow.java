/*
 * Wraps an upstream Flow so that collecting it collects the upstream through an
 * ErrorFilterCollector built around the caller's collector. Collection returns Unit once upstream
 * completes, or the suspension marker unchanged.
 */
package com.valnetia.mobilewidget.ui.payments.processing;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class ErrorFilterFlow implements Flow {

    public final Flow upstream;

    public ErrorFilterFlow(Flow upstream) {
        this.upstream = upstream;
    }

    @Override
    public final Object collect(
            FlowCollector collector,
            Continuation continuation) {

        Object result =
                upstream.collect(
                        new ErrorFilterCollector(collector),
                        continuation
                );

        // Forwarding the marker is needed so the caller suspends instead of treating collection as
        // already finished.
        if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            return result;
        }

        return Unit.INSTANCE;
    }

}
