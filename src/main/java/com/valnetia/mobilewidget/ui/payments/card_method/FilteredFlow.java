/*
 * Wraps a MutableSharedFlow so that values reach the downstream collector only through
 * ConditionalEmitCollector, which also receives the SellCardMethodViewModel.
 */
package com.valnetia.mobilewidget.ui.payments.card_method;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

/**
 * Each collection of the source runs through a new ConditionalEmitCollector built with the given
 * SellCardMethodViewModel.
 */
public final class FilteredFlow implements Flow {
    /**
     * Passed unchanged to every ConditionalEmitCollector this flow creates.
     */
    public final SellCardMethodViewModel mapper;
    public final Flow upstream;

    public FilteredFlow(kotlinx.coroutines.flow.MutableSharedFlow sourceFlow, SellCardMethodViewModel cardMethodViewModel2) {
        this.upstream = sourceFlow;
        this.mapper = cardMethodViewModel2;
    }

    @Override
    public final Object collect(FlowCollector collector, Continuation continuation) {
        // Collecting the shared source never completes normally; it ends on cancellation or a
        // downstream exception.
        Object collect = this.upstream.collect(new ConditionalEmitCollector(collector, this.mapper), continuation);
        return collect == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? collect : Unit.INSTANCE;
    }
}
