/*
 * Cold flow: each collect subscribes to upstream through a new FilterByCodeCollector that wraps
 * the given collector and decides what reaches it.
 */
package com.valnetia.mobilewidget.ui.quote;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class QuoteErrorFlowMapper implements Flow {
    public final Flow upstream;

    public QuoteErrorFlowMapper(Flow flow) {
        this.upstream = flow;
    }

    @Override
    public final Object collect(FlowCollector flowCollector, Continuation continuation) {
        Object collect = this.upstream.collect(new FilterByCodeCollector(flowCollector), continuation);
        // COROUTINE_SUSPENDED is returned unchanged so the caller suspends; a finished collection
        // reports Unit.
        return collect == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? collect : Unit.INSTANCE;
    }
}
