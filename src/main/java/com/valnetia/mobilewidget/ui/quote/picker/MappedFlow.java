package com.valnetia.mobilewidget.ui.quote.picker;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class MappedFlow implements Flow {
    public final Flow source;

    public MappedFlow(Flow source) {
        this.source = source;
    }

    @Override
    public final Object collect(FlowCollector collector, Continuation continuation) {
        // Wraps collector in ResponseBodyMapper. A result equal to b.g() is passed back; anything
        // else becomes Unit.INSTANCE.
        Object collect = this.source.collect(new ResponseBodyMapper(collector), continuation);
        return collect == kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED() ? collect : Unit.INSTANCE;
    }
}
