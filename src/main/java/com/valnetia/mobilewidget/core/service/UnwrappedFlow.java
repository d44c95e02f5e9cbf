package com.valnetia.mobilewidget.core.service;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class UnwrappedFlow implements Flow {
    public final Flow source;

    public UnwrappedFlow(Flow source) {
        this.source = source;
    }

    @Override
    public final Object collect(FlowCollector collector, Continuation continuation) {
        // Each collection wraps the collector in a new HasQuoteFlow, which sees every source value
        // first. A suspend result is passed through unchanged.
        Object objCollect = this.source.collect(new HasQuoteFlow(collector), continuation);
        return objCollect == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? objCollect : Unit.INSTANCE;
    }
}
