/*
 * Adapts a StateFlow into a Flow whose collection wraps the downstream collector in an
 * AddressFlowMapper; MakePaymentViewModel exposes the result as LiveData.
 */
package com.valnetia.mobilewidget.ui.payments.makepayment;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.StateFlow;

public final class TransformedFlow implements Flow {
    public final Flow source;

    public TransformedFlow(StateFlow f1) {
        source = f1;
    }

    @Override
    public final Object collect(FlowCollector collector, Continuation continuation) {
        Object result = source.collect(new AddressFlowMapper(collector), continuation);
        // Returning the suspension marker as is lets the caller resume later; any other result
        // becomes Unit.
        if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            return result;
        }
        return Unit.INSTANCE;
    }
}
