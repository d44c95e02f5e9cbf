/*
 * Shows a blocking error dialog for each emitted ApiException and closes the widget when the user
 * presses the dialog's only button.
 */
package com.valnetia.mobilewidget.ui;

import android.content.DialogInterface;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.valnetia.mobilewidget.WidgetAccess;
import com.valnetia.mobilewidget.api.ApiException;
import com.valnetia.mobilewidget.core.ui.ErrorMessages;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

public final class ErrorDialogCollector implements FlowCollector {
    public final WidgetHostActivity activity;

    public ErrorDialogCollector(WidgetHostActivity activity) {
        this.activity = activity;
    }

    /**
     * The dialog cannot be cancelled by back or by an outside tap, so the negative button,
     * labelled through ErrorMessages.getErrorButtonText, is the only way out.
     */
    public final Unit showApiErrorDialog(ApiException error) {
        new MaterialAlertDialogBuilder(activity)
                .setTitle(ErrorMessages.getErrorTitle(activity.localizationManager.getValue(), error))
                .setMessage(ErrorMessages.getErrorMessage(activity.localizationManager.getValue(), error))
                .setCancelable(false)
                .setNegativeButton(ErrorMessages.getErrorButtonText(activity.localizationManager.getValue(), error),
                        (dialog, which) -> onErrorDialogClosed(activity, dialog, which)
                ).show();
        return Unit.INSTANCE;
    }

    @Nullable
    @Override
    public final Object emit(Object value, @NonNull Continuation continuation) {
        // The value is cast to ApiException, so any other type throws; showing the dialog does not
        // suspend, so Unit comes back at once.
        return showApiErrorDialog((ApiException) value);
    }

    /**
     * Finishes the activity first, then tells the widget returned by WidgetAccess.requireWidget
     * that it was closed.
     */
    public static final void onErrorDialogClosed(WidgetHostActivity activity, DialogInterface dialog, int which) {
        activity.finish();
        WidgetAccess.requireWidget().onWidgetClosed();
    }
}
