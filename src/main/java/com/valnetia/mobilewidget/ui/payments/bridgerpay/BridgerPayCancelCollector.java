/*
 * Reacts to the result of a cancel request on the BridgerPay payment screen: a success state sets
 * a result intent whose BRIDGERPAY_RESULT extra is BRIDGERPAY_CANCELLED and closes the activity,
 * while an error state passes the throwable to the activity's showError. Any other UiState has no
 * effect.
 */
package com.valnetia.mobilewidget.ui.payments.bridgerpay;

import android.app.Activity;
import android.content.Intent;

import com.valnetia.mobilewidget.core.UiStateError;
import com.valnetia.mobilewidget.core.UiState;
import com.valnetia.mobilewidget.core.UiStateSuccess;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

import org.jetbrains.annotations.NotNull;

public final class BridgerPayCancelCollector implements FlowCollector {

    @NotNull
    public final BridgerPayPaymentActivity activity;

    public BridgerPayCancelCollector(@NotNull BridgerPayPaymentActivity activity) {
        this.activity = activity;
    }

    @Override
    public Object emit(Object obj, Continuation continuation) {
        // The cast expects the upstream flow to emit only UiState values; any other type throws
        // ClassCastException here.
        UiState state = (UiState) obj;
        if (state instanceof UiStateSuccess) {
            BridgerPayPaymentActivity activity = this.activity;
            Intent intent = new Intent().putExtra("BRIDGERPAY_RESULT", "BRIDGERPAY_CANCELLED");
            // Completion uses the same result code, so callers must read the BRIDGERPAY_RESULT
            // extra to tell the two apart.
            activity.setResult(Activity.RESULT_CANCELED, intent);
            activity.finish();
        } else if (state instanceof UiStateError) {
            BridgerPayPaymentActivity bridgerPayPaymentActivity = this.activity;
            Throwable throwable = ((UiStateError) state).throwable;
            bridgerPayPaymentActivity.showError(throwable);
        }
        // Returns Unit without suspending, so each state is handled in full before the next one is
        // collected.
        return Unit.INSTANCE;
    }
}
