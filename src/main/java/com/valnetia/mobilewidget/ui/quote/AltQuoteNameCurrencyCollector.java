/*
 * Writes each emitted item into two views of the quote-creation layout: minText gets a display
 * name and totalText gets a currency. For a Crypto, the asset blockchain name and asset currency
 * code take precedence, and each one falls back on its own to the item's plain name or currency
 * when it is null.
 */
package com.valnetia.mobilewidget.ui.quote;

import android.widget.TextView;

import com.valnetia.mobilewidget.databinding.QuoteCreationBinding;
import com.valnetia.mobilewidget.model.local.Crypto;
import com.valnetia.mobilewidget.model.local.NamedItem;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

public final class AltQuoteNameCurrencyCollector implements FlowCollector {

    public final QuoteCreationBinding binding;

    public AltQuoteNameCurrencyCollector(QuoteCreationBinding quoteCreationBinding) {
        this.binding = quoteCreationBinding;
    }

    @Override
    public Object emit(Object value, Continuation continuation) {
        NamedItem namedItem = (NamedItem) value;
        TextView textView = this.binding.minText;
        boolean isCrypto = namedItem instanceof Crypto;
        Crypto crypto = isCrypto ? (Crypto) namedItem : null;
        String name;
        // Short-circuit order matters here, so a non-Crypto item never reaches the getter. For
        // example, a Crypto with a null blockchain name but a currency code shows getName here and
        // the code below.
        if (crypto == null || (name = crypto.getAssetBlockchainName()) == null) {
            name = namedItem.getName();
        }
        textView.setText(name);
        TextView textView2 = this.binding.totalText;
        Crypto crypto2 = isCrypto ? (Crypto) namedItem : null;
        String currency;
        if (crypto2 == null || (currency = crypto2.getAssetCurrencyCode()) == null) {
            currency = namedItem.getCurrency();
        }
        textView2.setText(currency);
        return Unit.INSTANCE;
    }
}
