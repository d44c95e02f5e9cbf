/*
 * Cold flow that wraps the downstream collector in a RateMappingCollector together with the
 * BaseQuoteViewModel given at construction, and feeds it every upstream value on each collect
 * call.
 */
package com.valnetia.mobilewidget.ui.quote;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class QuoteValueStateFlowMapper implements Flow {
    /**
     * Handed to every RateMappingCollector this mapper creates, so all collections see the same
     * view model.
     */
    public final BaseQuoteViewModel stateHolder;
    public final Flow upstream;

    public QuoteValueStateFlowMapper(Flow flow, BaseQuoteViewModel quoteViewModel2) {
        this.upstream = flow;
        this.stateHolder = quoteViewModel2;
    }

    @Override
    public final Object collect(FlowCollector flowCollector, Continuation continuation) {
        Object collect = this.upstream.collect(new RateMappingCollector(flowCollector, this.stateHolder), continuation);
        return collect == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? collect : Unit.INSTANCE;
    }
}
