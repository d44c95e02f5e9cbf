/*
 * Cold flow decorator over a shared flow: collecting it feeds values through a SuccessFlowMapper
 * to the caller. CheckStatusViewModel wraps holdFlow in it to build the hold loading flag.
 */
package com.valnetia.mobilewidget.ui.check;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.SharedFlow;

public final class StateEventFlowWrapper implements Flow {

    public final Flow source;

    public StateEventFlowWrapper(SharedFlow sharedFlow) {
        this.source = sharedFlow;
    }

    @Override
    public final Object collect(FlowCollector collector, Continuation continuation) {
        Object collect = this.source.collect(new SuccessFlowMapper(collector), continuation);
        // The suspension marker is returned unchanged; Unit is returned otherwise.
        return collect == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? collect : Unit.INSTANCE;
    }
}
