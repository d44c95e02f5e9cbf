/*
 * For each emitted UiStateError, shows a short toast with the localized error message and then
 * opens the investment journey dialog.
 */
package com.valnetia.mobilewidget.ui;

import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valnetia.mobilewidget.core.UiStateError;
import com.valnetia.mobilewidget.core.ui.ErrorMessages;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

public final class ToastErrorCollector implements FlowCollector {
    public final WidgetHostActivity activity;

    public ToastErrorCollector(WidgetHostActivity activity) {
        this.activity = activity;
    }

    @Nullable
    @Override
    public final Object emit(Object value, @NonNull Continuation continuation) {
        // Values must be UiStateError; other types throw ClassCastException before any toast is
        // shown.
        UiStateError item = (UiStateError) value;
        // The message is built from the wrapped throwable, not from the UiStateError itself.
        Toast.makeText(activity, ErrorMessages.getErrorMessage(activity.localizationManager.getValue(), item.throwable), Toast.LENGTH_SHORT).show();
        // Toast.show only queues the message, so the dialog opens without waiting for the toast to
        // end.
        activity.showInvestmentJourneyDialog();
        return Unit.INSTANCE;
    }
}
