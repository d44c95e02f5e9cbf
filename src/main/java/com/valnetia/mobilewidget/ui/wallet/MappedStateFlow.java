/*
 * Wraps an upstream flow so that each collect call routes values through a new MapVerifiedFlow
 * feeding that call's collector. WalletViewModel applies it to the email flow to build isLoading.
 */
package com.valnetia.mobilewidget.ui.wallet;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

/** Flow that collects its upstream through a {@link MapVerifiedFlow}. */
public final class MappedStateFlow implements Flow {
    public final Flow upstream;

    public MappedStateFlow(Flow upstream) {
        this.upstream = upstream;
    }

    @Override
    public final Object collect(final FlowCollector collector, Continuation continuation) {
        Object collObj = upstream.collect(new MapVerifiedFlow(collector), continuation);
        // Returns the suspension marker untouched so the caller resumes later.
        if (collObj == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            return collObj;
        }
        return Unit.INSTANCE;
    }
}
