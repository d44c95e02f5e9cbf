/*
 * Reacts to every value from a flow by launching a FinishAfterDelayLambda coroutine in the
 * activity's lifecycle scope, ignoring the value itself.
 */
package com.valnetia.mobilewidget.ui.check;

import androidx.lifecycle.LifecycleOwnerKt;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.flow.FlowCollector;

public final class CardListCollector implements FlowCollector {
    public final WebSumSubActivity activity;

    public CardListCollector(WebSumSubActivity webSumSubActivity) {
        this.activity = webSumSubActivity;
    }

    @Override
    public final Object emit(Object value, Continuation continuation) {
        // Flag 3 makes launch use its default context and start mode, so both nulls are unused.
        // emit returns at once without waiting for the job, which ends when the activity's
        // lifecycle is destroyed.
        BuildersKt.launch$default(LifecycleOwnerKt.getLifecycleScope(this.activity), null, null, new FinishAfterDelayLambda(this.activity, null), 3, null);
        return Unit.INSTANCE;
    }
}
