/*
 * Collecting this flow collects the source once, with each value handed to a new EdgesCollector
 * wrapping the caller's collector.
 */
package com.valnetia.mobilewidget.ui.quote;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class SixthWrappedFlow implements Flow {

    public final Flow source;

    public SixthWrappedFlow(Flow flow) {
        this.source = flow;
    }

    @Override
    public Object collect(FlowCollector collector, Continuation continuation) {
        Object collect = this.source.collect(new EdgesCollector(collector), continuation);
        // Suspension passes through as the marker; normal completion reports Unit.
        return collect == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? collect : Unit.INSTANCE;
    }
}
