/*
 * Second stage over QuoteErrorFlowMapper: each collect runs that mapper with a NotEmptyCollector
 * around the downstream collector, so values pass FilterByCodeCollector first and
 * NotEmptyCollector second.
 */
package com.valnetia.mobilewidget.ui.quote;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class QuoteEventFlowMapper implements Flow {
    public final QuoteErrorFlowMapper upstream;

    public QuoteEventFlowMapper(QuoteErrorFlowMapper quoteErrorFlowMapper) {
        this.upstream = quoteErrorFlowMapper;
    }

    @Override
    public final Object collect(FlowCollector flowCollector, Continuation continuation) {
        Object collect = this.upstream.collect(new NotEmptyCollector(flowCollector), continuation);
        // The suspension marker is returned unchanged; otherwise the call reports Unit.
        return collect == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? collect : Unit.INSTANCE;
    }
}
