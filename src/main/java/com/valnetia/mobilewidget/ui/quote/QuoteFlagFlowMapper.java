/*
 * Cold flow passing every upstream value through a ListSizeGreaterThanOneMapper that wraps the
 * downstream collector; collection starts anew on each collect call.
 */
package com.valnetia.mobilewidget.ui.quote;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class QuoteFlagFlowMapper implements Flow {
    public final Flow upstream;

    public QuoteFlagFlowMapper(Flow flow) {
        this.upstream = flow;
    }

    @Override
    public final Object collect(FlowCollector flowCollector, Continuation continuation) {
        Object collect = this.upstream.collect(new ListSizeGreaterThanOneMapper(flowCollector), continuation);
        // The suspension marker propagates, and any completed result is reported as Unit.
        return collect == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? collect : Unit.INSTANCE;
    }
}
