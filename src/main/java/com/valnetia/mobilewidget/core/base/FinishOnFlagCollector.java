package com.valnetia.mobilewidget.core.base;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

/**
 * Finishes its activity on each emitted Boolean, whether true or false. The value is unboxed
 * first, so a non-Boolean emission fails the cast before finish.
 */
public final class FinishOnFlagCollector implements FlowCollector {
    public final BaseActivity activity;

    public FinishOnFlagCollector(BaseActivity baseActivity2) {
        this.activity = baseActivity2;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        ((Boolean) obj).booleanValue();
        this.activity.finish();
        return Unit.INSTANCE;
    }
}
