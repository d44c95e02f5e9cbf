package com.valnetia.mobilewidget.databinding;

import androidx.databinding.ViewDataBinding;

import com.valnetia.mobilewidget.core.ui.FlaggedValue;
import com.valnetia.mobilewidget.ui.quote.BaseQuoteViewModel;

public final class SecondaryFieldInverseListener extends ViewDataBinding.PropertyChangedInverseListener {
    public final QuoteFormBinding binding;

    public SecondaryFieldInverseListener(QuoteFormBinding binding) {
        // The callback reacts to property id 1. The library also fires it for id 0, which means
        // all properties changed.
        super(1);
        this.binding = binding;
    }

    /**
     * Copies toInput.value into the view model's equivalentInput. With no view model or no
     * equivalentInput, the value is dropped.
     */
    @Override
    public final void onChange() {
        String toInputValue = binding.toInput.value;
        BaseQuoteViewModel amountViewModel = binding.viewModel;
        if (amountViewModel != null) {
            FlaggedValue equivalentInputFlaggedValue2 = amountViewModel.equivalentInput;
            if (equivalentInputFlaggedValue2 != null) {
                equivalentInputFlaggedValue2.setValueWithNotify(toInputValue, false);
            }
        }
    }
}
