/*
 * Writes the invoice text into the fees section, using the localized invoice format string.
 */
package com.valnetia.mobilewidget.ui.payments.addcard;

import com.valnetia.mobilewidget.databinding.ActivityAddCardBinding;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

public final class InvoiceTextCollector implements FlowCollector {

    public final AddCardActivity activity;

    public InvoiceTextCollector(AddCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public Object emit(Object invoiceText, Continuation continuation) {
        // The emitted text becomes the single format argument of the localized message.
        String[] formatArgs = new String[]{(String) invoiceText};
        AddCardActivity activity = this.activity;
        ((ActivityAddCardBinding) activity.requireViewBinding()).feesSection.invoiceText.setText(this.activity.localizationManager.getValue().getFormattedMessage("mobsdk.widget_invoice_fmt", formatArgs));
        return Unit.INSTANCE;
    }
}
