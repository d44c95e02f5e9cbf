/*
 * Wraps a flow so that each upstream value reaches the downstream collector through a
 * PayoutFilterCollector.
 */
package com.valnetia.mobilewidget.ui.payments.addcard;

import com.valnetia.mobilewidget.model.response.TransactionStatus;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class CardSuccessFlow implements Flow {
    public final Flow source;

    public CardSuccessFlow(Flow flow) {
        TransactionStatus status = TransactionStatus.SUCCESS;
        this.source = flow;
    }

    @Override
    public Object collect(FlowCollector flowCollector, Continuation continuation) {
        Flow upstream = this.source;
        final TransactionStatus status = TransactionStatus.SUCCESS;

        // Each collect call builds a fresh intermediate collector, so separate collections share
        // no per-collector state.
        Object result = upstream.collect(new PayoutFilterCollector(flowCollector), continuation);
        // The suspension marker passes through. A normal finish returns Unit.
        return result == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? result: Unit.INSTANCE;
    }
}
