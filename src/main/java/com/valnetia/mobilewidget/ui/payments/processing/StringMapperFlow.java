/*
 * Wraps an upstream Flow so that collecting it collects the upstream through a StringMapper built
 * around the caller's collector. Collection yields Unit after upstream completes, or passes back
 * the suspension marker unchanged.
 */
package com.valnetia.mobilewidget.ui.payments.processing;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class StringMapperFlow implements Flow {

    public final Flow upstream;

    public StringMapperFlow(Flow upstream) {
        this.upstream = upstream;
    }

    @Override
    public final Object collect(
            FlowCollector collector,
            Continuation continuation) {

        Object result =
                upstream.collect(
                        new StringMapper(collector),
                        continuation
                );

        // Without forwarding the marker, a suspended collection would be reported to the caller as
        // finished.
        if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            return result;
        }

        return Unit.INSTANCE;
    }
}
