package com.valnetia.mobilewidget.ui.quote.picker;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class FilteredFlow implements Flow {
    public final Flow source;

    public final List filterList;

    public FilteredFlow(Flow source, List filterList) {
        this.source = source;
        this.filterList = filterList;
    }

    @Override
    public final Object collect(FlowCollector collector, Continuation continuation) {
        // Routes each source value through CryptoSearchFilter with filterList. A result equal to
        // b.g() passes back unchanged; anything else becomes Unit.INSTANCE.
        Object collect = this.source.collect(new CryptoSearchFilter(collector, this.filterList), continuation);
        return collect == kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED() ? collect : Unit.INSTANCE;
    }
}
