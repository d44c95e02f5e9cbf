/*
 * Collector that shows or hides the end icon of the fiat picker's search field from each emitted
 * Boolean. The activity's view binding must exist by the time values arrive.
 */
package com.valnetia.mobilewidget.ui.quote.picker;

import com.valnetia.mobilewidget.databinding.FiatCurrencyPickerBinding;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

public final class FiatSearchEnabledCollector implements FlowCollector {
    public final FiatCurrencyPickerActivity activity;

    public FiatSearchEnabledCollector(FiatCurrencyPickerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Object emit(Object value, Continuation continuation) {
        // Unboxing needs a non-null Boolean, which the view model's mapped search state provides.
        boolean searchEnabled = (Boolean) value;
        ((FiatCurrencyPickerBinding) activity.requireViewBinding()).searchInput.setEndIconVisible(searchEnabled);
        return Unit.INSTANCE;
    }
}
