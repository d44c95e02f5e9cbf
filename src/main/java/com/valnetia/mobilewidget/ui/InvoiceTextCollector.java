/*
 * Writes each emitted invoice string into the amount panel's invoice text, formatted through the
 * localization message mobsdk.widget_invoice_fmt.
 */
package com.valnetia.mobilewidget.ui;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

public final class InvoiceTextCollector implements FlowCollector {
    public final WidgetHostActivity activity;

    public InvoiceTextCollector(WidgetHostActivity activity) {
        this.activity = activity;
    }

    @Nullable
    @Override
    public final Object emit(@NonNull Object value, @NonNull Continuation continuation) {
        // The value must be a String, and it becomes the one element of the argument array handed
        // to getFormattedMessage.
        String invoiceText = (String) value;
        ((com.valnetia.mobilewidget.databinding.ActivityMainBinding) activity.requireViewBinding()).includedAmountTo.invoiceText.setText(
                activity.localizationManager.getValue().getFormattedMessage("mobsdk.widget_invoice_fmt", new String[]{invoiceText})
        );
        return Unit.INSTANCE;
    }
}
