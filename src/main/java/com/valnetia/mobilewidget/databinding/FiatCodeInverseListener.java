/*
 * Copies the text of the binding's noticeView back into the view model's currencyInput whenever
 * the bound property changes, reversing the usual model-to-view flow.
 */
package com.valnetia.mobilewidget.databinding;

import androidx.databinding.ViewDataBinding;

import com.valnetia.mobilewidget.core.ui.FlaggedValue;
import com.valnetia.mobilewidget.ui.quote.BaseQuoteViewModel;

public final class FiatCodeInverseListener extends ViewDataBinding.PropertyChangedInverseListener {

    public final QuoteFormBinding binding;

    public FiatCodeInverseListener(QuoteFormBinding binding) {
        super(20);
        this.binding = binding;
    }

    @Override
    public void onChange() {
        String value = binding.noticeView.text;
        BaseQuoteViewModel viewModel = binding.viewModel;
        // Nothing is written when the view model or its currencyInput is null, so a change before
        // a view model is set is dropped.
        if (viewModel != null) {
            FlaggedValue currencyInput = viewModel.currencyInput;
            if (currencyInput != null) {
                currencyInput.setValueWithNotify(value, false);
            }
        }

    }
}
