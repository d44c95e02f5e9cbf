/*
 * Watches transaction statuses and, on REJECTED, finishes the activity with a cancelled result
 * carrying a TRANSACTION_CHECK_RESULT extra; every other status is ignored.
 */
package com.valnetia.mobilewidget.ui.check;

import android.app.Activity;
import android.content.Intent;

import com.valnetia.mobilewidget.model.response.TransactionStatus;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

public final class TransactionResultCollector implements FlowCollector {
    public final WebSumSubActivity activity;

    public TransactionResultCollector(WebSumSubActivity webSumSubActivity) {
        this.activity = webSumSubActivity;
    }

    @Override
    public final Object emit(Object value, Continuation continuation) {
        // Enum identity check: null simply does not match, while a value of another type throws
        // ClassCastException.
        if ((TransactionStatus) value == TransactionStatus.REJECTED) {
            // The result is set before finish so that the caller receives it.
            this.activity.setResult(Activity.RESULT_CANCELED, new Intent().putExtra("TRANSACTION_CHECK_RESULT", "TRANSACTION_CHECKS_PASSED"));
            this.activity.finish();
        }
        return Unit.INSTANCE;
    }
}
