/*
 * Wraps an upstream Flow so that collecting it collects the upstream through a
 * PaymentsFlowCollector built around the caller's collector. Upstream completion yields Unit, and
 * a suspension marker is passed back unchanged.
 */
package com.valnetia.mobilewidget.ui.payments.processing;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class CardEventFlow implements Flow {

    public final Flow upstream;

    public CardEventFlow(Flow upstream) {
        this.upstream = upstream;
    }

    @Override
    public final Object collect(
            FlowCollector collector,
            Continuation continuation
    ) {

        Object result = upstream.collect(
                new PaymentsFlowCollector(collector),
                continuation
        );

        // Returning the marker lets the caller's coroutine suspend and resume when upstream
        // collection finishes.
        if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            return result;
        }

        return Unit.INSTANCE;
    }

}
