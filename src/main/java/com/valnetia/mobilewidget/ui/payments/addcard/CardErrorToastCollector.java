/*
 * Shows a long toast for each error emitted on the add-card screen. The message text is looked up
 * through the activity's localization manager.
 */
package com.valnetia.mobilewidget.ui.payments.addcard;

import android.widget.Toast;

import com.valnetia.mobilewidget.core.errors.CardUnavailableException;
import com.valnetia.mobilewidget.localization.LocalizationManager;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class CardErrorToastCollector implements kotlinx.coroutines.flow.FlowCollector {
    public final AddCardActivity activity;

    public CardErrorToastCollector(AddCardActivity act) {
        this.activity = act;
    }

    @Override
    public Object emit(Object error, Continuation continuation) {
        String text;
        // Only a CardUnavailableException gets the payouts-specific message. Any other throwable
        // falls through to the general error message.
        if ((Throwable)error instanceof CardUnavailableException) {
            final LocalizationManager localization = this.activity.localizationManager.getValue();
            final String messageKey = "mobsdk.new_card_cant_receive_payouts";
            text = localization.getMessage(messageKey);
        } else {
            final LocalizationManager localization = this.activity.localizationManager.getValue();
            final String messageKey = "mobsdk.widget_general_error_message";
            text = localization.getMessage(messageKey);
        }

        // The toast uses the activity as its context, so it runs on whatever thread collects this
        // flow.
        Toast.makeText(this.activity, text, Toast.LENGTH_LONG).show();
        return Unit.INSTANCE;
    }
}
