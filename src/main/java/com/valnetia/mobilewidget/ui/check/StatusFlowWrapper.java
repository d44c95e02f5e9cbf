/*
 * Collects a CheckStatusFlowWrapper through a ZeroTimeFilterCollector, whose inner lambda forwards
 * downstream only values equal to Boolean.TRUE.
 */
package com.valnetia.mobilewidget.ui.check;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class StatusFlowWrapper implements Flow {

    public final CheckStatusFlowWrapper source;

    public StatusFlowWrapper(CheckStatusFlowWrapper statusFlowWrapper) {
        this.source = statusFlowWrapper;
    }

    @Override
    public final Object collect(FlowCollector collector, Continuation continuation) {
        // Anything else, including false, null or a non-Boolean, is answered with Unit and not
        // forwarded, so the caller only ever receives true.
        Object collect = this.source.collect(new ZeroTimeFilterCollector((value, c) -> Boolean.TRUE.equals(value) ? collector.emit(value, c) : Unit.INSTANCE), continuation);
        return collect == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? collect : Unit.INSTANCE;
    }
}
