/*
 * Wraps an upstream flow so each collection routes every value through a new AmountToCentsMapper
 * that wraps the downstream collector.
 */
package com.valnetia.mobilewidget.ui.payments.card_method;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class AmountToCentsFlow implements Flow {

    public final Flow upstream;

    public AmountToCentsFlow(Flow flow) {
        this.upstream = flow;
    }

    @Override
    public final Object collect(FlowCollector collector, Continuation continuation) {
        Object collect = this.upstream.collect(new AmountToCentsMapper(collector), continuation);
        // The suspend marker is passed back so the caller waits; otherwise upstream collection
        // already finished and Unit completes it.
        return collect == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? collect : Unit.INSTANCE;
    }
}
