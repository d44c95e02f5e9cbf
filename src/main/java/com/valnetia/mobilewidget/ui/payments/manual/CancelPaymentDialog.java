/*
 * Shows a Material confirmation dialog for cancelling a manual payment, with the title, the
 * message and both button labels taken from the LocalizationManager. Only the positive button runs
 * the caller's onConfirm; the negative one just dismisses.
 */
package com.valnetia.mobilewidget.ui.payments.manual;

import android.content.DialogInterface;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.valnetia.mobilewidget.core.base.BaseBindingFragment;
import com.valnetia.mobilewidget.localization.LocalizationManager;

import kotlin.jvm.functions.Function0;

public abstract class CancelPaymentDialog {
    public static final void showCancelDialog(BaseBindingFragment fragment, LocalizationManager localization,
            Function0 onConfirm) {
        // requireContext throws IllegalStateException if the fragment is not attached, so call
        // this only while it is.
        new MaterialAlertDialogBuilder(fragment.requireContext())
                .setTitle(localization.getMessage("mobsdk.manual_payment_cancel_alert_title"))
                .setMessage(localization.getMessage("mobsdk.manual_payment_cancel_alert_description"))
                .setPositiveButton(localization.getMessage("mobsdk.manual_payment_cancel_alert_confirm_button"),
                        (dialog, which) -> onConfirm(onConfirm, dialog, which))
                .setNegativeButton(localization.getMessage("mobsdk.manual_payment_cancel_alert_cancel_button"),
                        CancelPaymentDialog::onCancel)
                .show();
    }

    /**
     * Runs the callback only; the builder's button handling already dismisses the dialog after the
     * click.
     */
    public static final void onConfirm(Function0 onConfirm, DialogInterface d, int w) {
        onConfirm.invoke();
    }

    public static final void onCancel(DialogInterface d, int w) {
        d.dismiss();
    }
}
