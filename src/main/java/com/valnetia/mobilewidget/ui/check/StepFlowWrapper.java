/*
 * Cold flow decorator: collecting it maps source values through a SellCryptoMapFlow around the
 * downstream collector. CheckHoldViewModel builds emailState from it.
 */
package com.valnetia.mobilewidget.ui.check;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class StepFlowWrapper implements Flow {

    public final Flow source;

    public StepFlowWrapper(Flow flow) {
        this.source = flow;
    }

    @Override
    public final Object collect(FlowCollector collector, Continuation continuation) {
        Object collect = this.source.collect(new SellCryptoMapFlow(collector), continuation);
        // The suspension marker is handed back; a finished source is reported as Unit.
        return collect == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? collect : Unit.INSTANCE;
    }
}
