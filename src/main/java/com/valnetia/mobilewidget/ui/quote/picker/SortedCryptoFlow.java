package com.valnetia.mobilewidget.ui.quote.picker;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class SortedCryptoFlow implements Flow {
    public final Flow source;

    public final CryptoCurrencyPickerViewModel viewModel;

    public SortedCryptoFlow(Flow source, CryptoCurrencyPickerViewModel viewModel) {
        this.source = source;
        this.viewModel = viewModel;
    }

    @Override
    public final Object collect(FlowCollector collector, Continuation continuation) {
        // Each source value reaches collector through CurrencySectionBuilder, which is given this
        // view model. A result equal to b.g() is returned as is; otherwise Unit.INSTANCE.
        Object collect = this.source.collect(new CurrencySectionBuilder(collector, this.viewModel), continuation);
        return collect == kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED() ? collect : Unit.INSTANCE;
    }
}
