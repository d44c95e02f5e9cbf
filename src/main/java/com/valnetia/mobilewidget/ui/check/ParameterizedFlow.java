/*
 * Wraps an upstream flow so that each collection sends its values through a TimeStringMapper built
 * around the downstream collector; the TransactionCheckViewModel given to the constructor is kept
 * in params.
 */
package com.valnetia.mobilewidget.ui.check;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class ParameterizedFlow implements Flow {
    public final TransactionCheckViewModel params;
    public final Flow upstream;

    public ParameterizedFlow(Flow flow, TransactionCheckViewModel transactionCheckViewModel) {
        this.upstream = flow;
        this.params = transactionCheckViewModel;
    }

    @Override
    public final Object collect(FlowCollector flowCollector, Continuation continuation) {
        Object collect = this.upstream.collect(new TimeStringMapper(flowCollector), continuation);
        // Only the suspended marker is passed back as it is; any other result of the upstream
        // collect becomes Unit.
        return collect == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? collect : Unit.INSTANCE;
    }
}
