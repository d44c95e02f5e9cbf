/*
 * Collector that shows or hides the end icon of the crypto picker's search field, based on each
 * emitted Boolean. The activity's view binding must already exist when values arrive.
 */
package com.valnetia.mobilewidget.ui.quote.picker;

import com.valnetia.mobilewidget.databinding.CryptoCurrencyPickerBinding;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

public final class CryptoSearchEnabledCollector implements FlowCollector {
    public final CryptoCurrencyPickerActivity activity;

    public CryptoSearchEnabledCollector(CryptoCurrencyPickerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Object emit(Object value, Continuation continuation) {
        // Unboxing needs a non-null Boolean, as produced by the view model's mapped search-text
        // state.
        boolean searchEnabled = (Boolean) value;
        ((CryptoCurrencyPickerBinding) activity.requireViewBinding()).searchInput.setEndIconVisible(searchEnabled);
        return Unit.INSTANCE;
    }
}
