/*
 * Adapts a Flow so that each collection wraps the downstream collector in a SuccessFlowCollector
 * and collects the source through it.
 */
package com.valnetia.mobilewidget.ui.payments.makepayment;

import com.valnetia.mobilewidget.model.response.TransactionStatus;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class SuccessFlow implements Flow {
    public final Flow source;

    public SuccessFlow(Flow e1) {
        TransactionStatus status = TransactionStatus.SUCCESS;
        source = e1;
    }

    @Override
    public final Object collect(FlowCollector collector, Continuation continuation) {
        // The field is read into a local before collecting, and a new collector wrapper is made
        // for every collection, so separate collectors never share one wrapper.
        Flow source = this.source;
        TransactionStatus status = TransactionStatus.SUCCESS;
        Object result = source.collect(new SuccessFlowCollector(collector), continuation);
        if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            return result;
        }
        return Unit.INSTANCE;
    }
}
