package com.valnetia.mobilewidget.core.base;


import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

/**
 * A flow collector that finishes the given activity on every emission. The Boolean is unboxed but
 * its value is ignored, so false finishes the activity just as true does.
 */
public final class FinishOnBooleanCollector implements FlowCollector {
    public final BaseActivity activity;

    public FinishOnBooleanCollector(BaseActivity baseActivity2) {
        this.activity = baseActivity2;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        ((Boolean) obj).booleanValue();
        this.activity.finish();
        return Unit.INSTANCE;
    }
}
