/*
 * Wraps a flow so that each upstream value reaches the downstream collector through a
 * SlashStrippingCollector.
 */
package com.valnetia.mobilewidget.ui.payments.addcard;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class CardErrorFlow implements Flow {
    public final Flow source;

    public CardErrorFlow(Flow flow) {
        this.source = flow;
    }

    @Override
    public Object collect(FlowCollector flowCollector, Continuation continuation) {
        Object result = this.source.collect(new SlashStrippingCollector(flowCollector), continuation);
        // The suspension marker is passed through unchanged so the coroutine can pause. A finished
        // collection reports Unit.
        return result == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? result : Unit.INSTANCE;
    }
}
