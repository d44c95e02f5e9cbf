/*
 * Exposes a shared flow whose values reach the downstream collector through a SuccessStateMapper.
 */
package com.valnetia.mobilewidget.ui.payments.addcard;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class CardNumberFlow implements Flow {
    public final Flow source;

    public CardNumberFlow(kotlinx.coroutines.flow.SharedFlow flow) {
        this.source = flow;
    }

    @Override
    public Object collect(FlowCollector flowCollector, Continuation continuation) {
        Object result = this.source.collect(new SuccessStateMapper(flowCollector), continuation);
        // Collecting a SharedFlow does not complete normally, so in practice the suspension marker
        // or an exception leaves this method.
        return result == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? result : Unit.INSTANCE;
    }
}
