/*
 * Adapts a source flow lazily: each collect call collects the source once, through a new
 * QuoteDirectionMapperCollector built from the downstream collector and the view model.
 */
package com.valnetia.mobilewidget.ui.quote;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class EighthWrappedFlow implements Flow {

    public final Flow source;
    public final BaseQuoteViewModel viewModel;

    public EighthWrappedFlow(Flow flow, BaseQuoteViewModel quoteViewModel2) {
        this.source = flow;
        this.viewModel = quoteViewModel2;
    }

    @Override
    public Object collect(FlowCollector collector, Continuation continuation) {
        Object collect = this.source.collect(new QuoteDirectionMapperCollector(collector, this.viewModel), continuation);
        // The suspension marker is passed up unchanged so the caller suspends; any other
        // completion result is reported as Unit.
        return collect == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? collect : Unit.INSTANCE;
    }
}
