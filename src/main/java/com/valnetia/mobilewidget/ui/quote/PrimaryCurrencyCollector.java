/*
 * Shows the emitted item's plain currency in rateText on every emission, without suspending.
 */
package com.valnetia.mobilewidget.ui.quote;

import com.valnetia.mobilewidget.databinding.QuoteCreationBinding;
import com.valnetia.mobilewidget.model.local.NamedItem;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

public final class PrimaryCurrencyCollector implements FlowCollector {

    public final QuoteCreationBinding binding;

    public PrimaryCurrencyCollector(QuoteCreationBinding quoteCreationBinding) {
        this.binding = quoteCreationBinding;
    }

    @Override
    public Object emit(Object value, Continuation continuation) {
        NamedItem namedItem = (NamedItem) value;
        // No Crypto asset code is consulted here. QuoteNameCurrencyCollector also writes rateText
        // and prefers that code, so the later emission wins.
        this.binding.rateText.setText(namedItem.getCurrency());
        return Unit.INSTANCE;
    }
}
