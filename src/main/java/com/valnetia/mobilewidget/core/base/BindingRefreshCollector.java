/*
 * A flow collector that rebinds a BaseViewBindingScreen's views on each emitted Unit, by passing
 * the screen's current binding to bindView.
 */
package com.valnetia.mobilewidget.core.base;

import androidx.viewbinding.ViewBinding;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

public final class BindingRefreshCollector implements FlowCollector {
    public final BaseViewBindingScreen target;

    public BindingRefreshCollector(BaseViewBindingScreen baseViewBindingScreen) {
        this.target = baseViewBindingScreen;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        Unit unit = (Unit) obj;
        BaseViewBindingScreen baseViewBindingScreen = this.target;
        ViewBinding viewBinding = baseViewBindingScreen.binding;
        // A null binding means the view is not created yet or is already gone. The emission then
        // throws IllegalStateException, which ends the collection.
        if (viewBinding != null) {
            baseViewBindingScreen.bindView(viewBinding);
            return Unit.INSTANCE;
        }
        throw new IllegalStateException("View is not a data binding layout or view has not been initialized yet");
    }
}
