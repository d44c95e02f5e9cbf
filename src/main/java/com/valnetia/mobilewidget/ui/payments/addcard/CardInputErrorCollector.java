/*
 * Applies card number validity to the card input field. The invalid-number error is driven by each
 * emitted boolean.
 */
package com.valnetia.mobilewidget.ui.payments.addcard;

import com.valnetia.mobilewidget.databinding.ActivityAddCardBinding;
import com.valnetia.mobilewidget.localization.LocalizationManager;
import com.valnetia.mobilewidget.ui.core.ValnetiaInputLayout;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class CardInputErrorCollector implements kotlinx.coroutines.flow.FlowCollector {

    public final ActivityAddCardBinding binding;
    public final AddCardActivity activity;

    public CardInputErrorCollector(ActivityAddCardBinding binding, AddCardActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public Object emit(Object value, Continuation continuation) {
        boolean cardNumberValid = (Boolean) value;

        final ValnetiaInputLayout cardInput = this.binding.cardInput;

        // When the number is valid, the field is told to clear its error on the next input.
        cardInput.setShouldClearErrorOnInput(cardNumberValid);

        final String errorMessage = ((LocalizationManager)this.activity.localizationManager.getValue()).getMessage("mobsdk.new_card_invalid_number");
        // The message is looked up on every emission. The flag passed is true only when the number
        // is invalid.
        cardInput.showError(errorMessage, !cardNumberValid);
        return Unit.INSTANCE;
    }
}
