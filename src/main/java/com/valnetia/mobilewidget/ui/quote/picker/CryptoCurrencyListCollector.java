/*
 * Flow collector that passes each emitted list to the crypto picker activity's adapter. submitList
 * diffs it against the shown rows. It returns Unit without suspending.
 */
package com.valnetia.mobilewidget.ui.quote.picker;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

public final class CryptoCurrencyListCollector implements FlowCollector {
    public final CryptoCurrencyPickerActivity activity;

    public CryptoCurrencyListCollector(CryptoCurrencyPickerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Object emit(Object value, Continuation continuation) {
        // The emitted value is taken to be the item list built by the view model's pipeline.
        List currencyList = (List) value;
        activity.getAdapter$app().submitList(currencyList);
        return Unit.INSTANCE;
    }
}
