/*
 * Wraps a source flow together with a limit.
 */
package com.valnetia.mobilewidget.ui.payments.card_method;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class LimitedFlow implements Flow {
    public final Flow source;
    public final int limit;

    public LimitedFlow(Flow source, int limit) {
        this.source = source;
        this.limit = limit;
    }

    @Override
    public final Object collect(FlowCollector flowCollector, Continuation continuation) {
        // Each collection builds its own IndexedFlowMapper from the downstream collector and the
        // limit, so no mapper is shared between collections.
        Object collect = this.source.collect(new IndexedFlowMapper(flowCollector, this.limit), continuation);
        // The suspension marker is passed up so the caller suspends; otherwise the source's result
        // is replaced by Unit.
        if (collect == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            return collect;
        }
        return Unit.INSTANCE;
    }
}
