/*
 * Cold flow wrapper that, each time it is collected, collects the upstream flow through a
 * FieldMapCollector wrapped around the caller's collector; the view model builds completionFlow on
 * it over the email flow.
 */
package com.valnetia.mobilewidget.ui.payments.bridgerpay;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import org.jetbrains.annotations.NotNull;

public final class BridgerPayFilteredFlow implements kotlinx.coroutines.flow.Flow {

    @NotNull
    public final kotlinx.coroutines.flow.Flow upstream;

    public BridgerPayFilteredFlow(@NotNull kotlinx.coroutines.flow.Flow upstream) {
        this.upstream = upstream;
    }

    @Override
    public Object collect(kotlinx.coroutines.flow.FlowCollector collector, Continuation continuation) {
        Object obj = this.upstream.collect(new FieldMapCollector(collector), continuation);
        // Hands back the suspension marker when upstream collection suspends, and Unit once it
        // completes.
        return obj == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? obj : Unit.INSTANCE;
    }
}
