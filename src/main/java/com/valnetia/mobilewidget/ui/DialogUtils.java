/*
 * Builds and shows a Material alert dialog for an error, taking its title and message from
 * ErrorMessages and its single button label from the localization key mobsdk.widget_button_ok.
 */
package com.valnetia.mobilewidget.ui;

import android.content.Context;
import android.content.DialogInterface;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.valnetia.mobilewidget.core.ui.ErrorMessages;
import com.valnetia.mobilewidget.localization.LocalizationManager;

public abstract class DialogUtils {
    public static final void showErrorDialog(
            Context activity,
            Throwable throwable,
            LocalizationManager localizationManager
    ) {
        new MaterialAlertDialogBuilder(activity)
                .setTitle(ErrorMessages.getErrorTitle(localizationManager, throwable))
                .setMessage(ErrorMessages.getErrorMessage(localizationManager, throwable))
                .setPositiveButton(localizationManager.getMessage("mobsdk.widget_button_ok"), DialogUtils::onErrorDialogDismiss)
                .show();
    }

    /**
     * Click handler for that button; it ignores which button fired and just dismisses the dialog.
     */
    public static final void onErrorDialogDismiss(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
