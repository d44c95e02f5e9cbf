/*
 * On each value it receives, sets the activity's result to RESULT_CANCELED with an extra under
 * TRANSACTION_CHECK_RESULT and then finishes the activity.
 */
package com.valnetia.mobilewidget.ui.check;

import android.app.Activity;
import android.content.Intent;

import com.valnetia.mobilewidget.core.UiState;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

public final class ExitActivityCollector implements FlowCollector {
    public final WebSumSubActivity activity;

    public ExitActivityCollector(WebSumSubActivity webSumSubActivity) {
        this.activity = webSumSubActivity;
    }

    @Override
    public final Object emit(Object next, Continuation continuation) {
        // The cast only checks the type; nothing in the state is read, so any UiState leads to the
        // exit.
        UiState state = (UiState) next;
        Activity activity = this.activity;
        Intent intent = new Intent().putExtra("TRANSACTION_CHECK_RESULT", "TRANSACTION_CHECKS_EXITED");
        // The extra tells the caller the checks were exited.
        activity.setResult(Activity.RESULT_CANCELED, intent);
        // The result is set before finish so that the caller receives it.
        activity.finish();
        return Unit.INSTANCE;
    }
}
