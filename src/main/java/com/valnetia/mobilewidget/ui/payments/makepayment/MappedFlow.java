/*
 * Adapts a StateFlow into a Flow whose collection wraps the downstream collector in a
 * CurrencyFlowMapper; MakePaymentViewModel builds its deduplicated sharedFlow from this.
 */
package com.valnetia.mobilewidget.ui.payments.makepayment;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.StateFlow;

public final class MappedFlow implements Flow {
    public final Flow source;

    public MappedFlow(StateFlow f1) {
        source = f1;
    }

    @Override
    public final Object collect(FlowCollector collector, Continuation continuation) {
        Object result = source.collect(new CurrencyFlowMapper(collector), continuation);
        // A suspended collect returns the marker unchanged so the caller resumes later; otherwise
        // Unit reports completion.
        if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            return result;
        }
        return Unit.INSTANCE;
    }
}
