package com.valnetia.mobilewidget.ui.quote.picker;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class SearchFilteredFlow implements Flow {
    public final Flow source;

    public final FiatCurrencyPickerViewModel viewModel;

    public SearchFilteredFlow(Flow source, FiatCurrencyPickerViewModel viewModel) {
        this.source = source;
        this.viewModel = viewModel;
    }

    @Override
    public final Object collect(FlowCollector collector, Continuation continuation) {
        // Each source value reaches collector through SectionsFlow, which is given this view
        // model. A result equal to b.g() is returned as is; otherwise Unit.INSTANCE.
        Object collect = this.source.collect(new SectionsFlow(collector, this.viewModel), continuation);
        return collect == kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED() ? collect : Unit.INSTANCE;
    }
}
