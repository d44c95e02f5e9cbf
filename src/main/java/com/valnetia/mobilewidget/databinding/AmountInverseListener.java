/*
 * Two-way binding callback for the quote form's amount field. onChange reads the field's current
 * text and stores it in the view model's fromInput value holder.
 */
package com.valnetia.mobilewidget.databinding;

import androidx.databinding.InverseBindingListener;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.valnetia.mobilewidget.core.ui.FlaggedValue;
import com.valnetia.mobilewidget.ui.quote.BaseQuoteViewModel;

public final class AmountInverseListener implements InverseBindingListener {
    public final QuoteFormBinding binding;

    public AmountInverseListener(QuoteFormBinding binding) {
        this.binding = binding;
    }

    @Override
    public final void onChange() {
        String amountFieldget = TextViewBindingAdapter.getTextString(binding.amountField);
        BaseQuoteViewModel amountViewModel = binding.viewModel;
        // If there is no view model yet, or no fromInput holder, the edit is dropped without
        // error.
        if (amountViewModel != null) {
            FlaggedValue fromInputFlaggedValue2 = amountViewModel.fromInput;
            if (fromInputFlaggedValue2 != null) {
                fromInputFlaggedValue2.setValueWithNotify(amountFieldget, false);
            }
        }
    }
}
