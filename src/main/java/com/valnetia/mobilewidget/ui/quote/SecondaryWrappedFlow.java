/*
 * Presents a StateFlow as a plain Flow whose collect runs the source through a new
 * CurrencyCurrencyMapper around the given collector.
 */
package com.valnetia.mobilewidget.ui.quote;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class SecondaryWrappedFlow implements Flow {

    public final Flow source;

    public SecondaryWrappedFlow(kotlinx.coroutines.flow.StateFlow flow) {
        this.source = flow;
    }

    @Override
    public Object collect(FlowCollector collector, Continuation continuation) {
        Object collect = this.source.collect(new CurrencyCurrencyMapper(collector), continuation);
        // The marker is passed up when collection suspends. A StateFlow's collect never completes
        // normally, so this ends only by cancellation or an exception.
        return collect == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? collect : Unit.INSTANCE;
    }
}
