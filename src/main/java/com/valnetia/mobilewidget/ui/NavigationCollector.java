/*
 * Reacts to each emitted UiState: a success carrying a PaymentResult moves the host activity to
 * that step, a success with null data opens TransactionHistoryActivity, an error shows the shared
 * error dialog, and any other state is ignored.
 */
package com.valnetia.mobilewidget.ui;

import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valnetia.mobilewidget.core.UiStateError;
import com.valnetia.mobilewidget.core.UiState;
import com.valnetia.mobilewidget.core.UiStateSuccess;
import com.valnetia.mobilewidget.model.local.PaymentResult;
import com.valnetia.mobilewidget.ui.menu.transactions.TransactionHistoryActivity;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

public final class NavigationCollector implements FlowCollector {
    public final WidgetHostActivity activity;

    public NavigationCollector(WidgetHostActivity activity) {
        this.activity = activity;
    }

    @Nullable
    @Override
    public final Object emit(@NonNull Object value, @NonNull Continuation continuation) {
        UiState marker = (UiState) value;
        if (marker instanceof UiStateSuccess) {
            // The success data is cast to PaymentResult, so a non-null value of another type
            // throws ClassCastException.
            PaymentResult item = (PaymentResult) ((UiStateSuccess) marker).data;
            if (item == null) {
                activity.startActivity(new Intent(activity, TransactionHistoryActivity.class));
            }
            else {
                activity.navigateToStep(item, true, false, false);
            }
        }
        else if (marker instanceof UiStateError) {
            // The error's throwable, not the state object itself, supplies the dialog's title and
            // message.
            DialogUtils.showErrorDialog(activity, ((UiStateError) marker).throwable, activity.localizationManager.getValue());
        }
        return Unit.INSTANCE;
    }
}
