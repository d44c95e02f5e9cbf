/*
 * Cold flow wrapper that, each time it is collected, collects the upstream flow through a
 * BooleanMapCollector wrapped around the caller's collector; the view model uses it as repoFlow
 * over the non-null email flow.
 */
package com.valnetia.mobilewidget.ui.payments.bridgerpay;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import org.jetbrains.annotations.NotNull;

public final class BridgerPayMappedFlow implements kotlinx.coroutines.flow.Flow {

    @NotNull
    public final kotlinx.coroutines.flow.Flow upstream;

    public BridgerPayMappedFlow(@NotNull kotlinx.coroutines.flow.Flow upstream) {
        this.upstream = upstream;
    }

    @Override
    public Object collect(kotlinx.coroutines.flow.FlowCollector collector, Continuation continuation) {
        Object obj = this.upstream.collect(new BooleanMapCollector(collector), continuation);
        // Hands back the suspension marker when upstream collection suspends, and Unit once it
        // completes.
        return obj == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? obj : Unit.INSTANCE;
    }
}
