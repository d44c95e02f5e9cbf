/*
 * A flow collector that rebinds a BaseBindingFragment's views on every emitted Unit. It passes the
 * binding from the fragment's requireBinding to its bindView, so the fragment's own check decides
 * what happens without a view.
 */
package com.valnetia.mobilewidget.core.base;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

public final class BindingReloadCollector implements FlowCollector {
    public final BaseBindingFragment target;

    public BindingReloadCollector(BaseBindingFragment baseBindingFragment) {
        this.target = baseBindingFragment;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        Unit unit = (Unit) obj;
        BaseBindingFragment baseBindingFragment = this.target;
        baseBindingFragment.bindView(baseBindingFragment.requireBinding());
        return Unit.INSTANCE;
    }
}
