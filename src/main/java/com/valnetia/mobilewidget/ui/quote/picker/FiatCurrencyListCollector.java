/*
 * Collector that passes each emitted list to the fiat picker activity's adapter for diffing and
 * display. It returns Unit without suspending.
 */
package com.valnetia.mobilewidget.ui.quote.picker;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

public final class FiatCurrencyListCollector implements FlowCollector {
    public final FiatCurrencyPickerActivity activity;

    public FiatCurrencyListCollector(FiatCurrencyPickerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Object emit(Object value, Continuation continuation) {
        // The value is the section list produced by the fiat view model's pipeline.
        List currencyList = (List) value;
        activity.getAdapter$app().submitList(currencyList);
        return Unit.INSTANCE;
    }
}
