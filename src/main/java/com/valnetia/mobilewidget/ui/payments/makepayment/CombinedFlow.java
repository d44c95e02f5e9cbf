/*
 * Adapts a StateFlow into a Flow whose collection wraps the downstream collector in an
 * AmountFlowMapper, so source values reach the caller only through that mapper.
 */
package com.valnetia.mobilewidget.ui.payments.makepayment;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.StateFlow;

public final class CombinedFlow implements Flow {
    public final Flow source;
    public final MakePaymentViewModel viewModel;

    public CombinedFlow(StateFlow f1, MakePaymentViewModel y1) {
        source = f1;
        viewModel = y1;
    }

    @Override
    public final Object collect(FlowCollector collector, Continuation continuation) {
        Object result = source.collect(new AmountFlowMapper(collector), continuation);
        // The suspension marker is passed up unchanged so the caller waits; any other result means
        // collection finished.
        if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            return result;
        }
        return Unit.INSTANCE;
    }
}
