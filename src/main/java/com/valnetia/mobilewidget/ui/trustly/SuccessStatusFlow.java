/*
 * Wraps a flow so that collecting it places a PaymentDetailsFilter in front of the caller's
 * collector. The filter, not this class, decides which upstream values pass.
 */
package com.valnetia.mobilewidget.ui.trustly;

import com.valnetia.mobilewidget.model.response.TransactionStatus;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

// Passes every upstream value through PaymentDetailsFilter.
public final class SuccessStatusFlow implements Flow {
    public final Flow upstream;

    public SuccessStatusFlow(Flow upstream) {
        TransactionStatus status = TransactionStatus.SUCCESS;
        this.upstream = upstream;
    }

    @Override
    public final Object collect(FlowCollector collector, Continuation continuation) {
        Flow upstream = this.upstream;
        TransactionStatus status = TransactionStatus.SUCCESS;
        // A new filter is built on each collect, so two collectors of this flow never share filter
        // state.
        Object collected = upstream.collect(new PaymentDetailsFilter(collector), continuation);
        // The suspension marker is passed back unchanged; otherwise Unit is returned.
        return collected == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? collected : Unit.INSTANCE;
    }
}
