/*
 * Two-way binding listener that reads the amountInput text as a string and writes it into the view
 * model's cryptoCurrencyInput through setValueWithNotify with false.
 */
package com.valnetia.mobilewidget.databinding;

import androidx.databinding.InverseBindingListener;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.valnetia.mobilewidget.core.ui.FlaggedValue;
import com.valnetia.mobilewidget.ui.quote.BaseQuoteViewModel;

public final class TextChangeListener implements InverseBindingListener {
    public final QuoteFormBinding binding;


    public TextChangeListener(QuoteFormBinding binding) {
        this.binding = binding;
    }

    @Override
    public void onChange() {
        String textString = TextViewBindingAdapter.getTextString(binding.amountInput);
        BaseQuoteViewModel viewModel = binding.viewModel;
        // A null view model or a null cryptoCurrencyInput skips the write, so the edit is not
        // stored anywhere.
        if (viewModel != null) {
            FlaggedValue cryptoCurrencyInput = viewModel.cryptoCurrencyInput;

            if (cryptoCurrencyInput != null) {
                cryptoCurrencyInput.setValueWithNotify(textString, false);
            }
        }

    }
}
