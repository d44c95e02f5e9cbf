/*
 * Closes the payment activity as soon as a TransactionStatus arrives, leaving a result intent
 * whose BRIDGERPAY_RESULT extra is BRIDGERPAY_COMPLETED.
 */
package com.valnetia.mobilewidget.ui.payments.bridgerpay;

import android.app.Activity;
import android.content.Intent;

import com.valnetia.mobilewidget.model.response.TransactionStatus;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

import org.jetbrains.annotations.NotNull;

public final class BridgerPayCompleteCollector implements FlowCollector {

    @NotNull
    public final BridgerPayPaymentActivity activity;

    public BridgerPayCompleteCollector(@NotNull BridgerPayPaymentActivity activity) {
        this.activity = activity;
    }

    @Override
    public Object emit(Object obj, Continuation continuation) {
        // The status is cast but never read, so every emission finishes the screen the same way.
        TransactionStatus status = (TransactionStatus) obj;
        BridgerPayPaymentActivity activity = this.activity;
        Intent intent = new Intent().putExtra("BRIDGERPAY_RESULT", "BRIDGERPAY_COMPLETED");
        activity.setResult(Activity.RESULT_CANCELED, intent);
        // setResult comes before finish so the caller receives this intent.
        activity.finish();
        return Unit.INSTANCE;
    }
}
