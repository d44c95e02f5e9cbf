package com.valnetia.mobilewidget.databinding;

import androidx.databinding.InverseBindingListener;

import com.valnetia.mobilewidget.ui.payments.addcard.AddCardViewModel;

/**
 * Two-way binding for the terms checkbox. It writes the checked state back into the view model's
 * termsAcceptedInput.
 */
public final class AddCardCheckedChangeListener implements InverseBindingListener {

    public final FragmentValnetiaAddCardBindingImpl binding;

    public AddCardCheckedChangeListener(FragmentValnetiaAddCardBindingImpl binding) {
        this.binding = binding;
    }

    @Override
    public final void onChange() {
        boolean termsCheckBoxCheckedValue = binding.termsCheckBox.isChecked();
        AddCardViewModel addCardViewModel = binding.addCardViewModel;

        // If the model or its input is null, the change is dropped and the checkbox keeps its new
        // state.
        if (addCardViewModel != null) {
            androidx.lifecycle.MutableLiveData addCardViewModelTermsAcceptedInput = addCardViewModel.getSaveCard();

            if (addCardViewModelTermsAcceptedInput != null) {
                addCardViewModelTermsAcceptedInput.setValue(termsCheckBoxCheckedValue);
            }
        }
    }
}
