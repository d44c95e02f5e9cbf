package com.valnetia.mobilewidget.widget;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

public final class ShouldCloseCollector implements FlowCollector {

    /**
     * Typed to ValnetiaWidgetImpl, not to the ValnetiaWidget interface, so only that class can be
     * passed in.
     */
    public final ValnetiaWidgetImpl widget;

    public ShouldCloseCollector(ValnetiaWidgetImpl widget) {
        this.widget = widget;
    }

    // The emitted value is only unboxed; every emission closes the widget.
    @Override
    public final Object emit(Object value, Continuation continuation) {
        // A null emission throws NullPointerException on unboxing, and a non-Boolean one throws
        // ClassCastException, before onWidgetClosed runs.
        boolean b = (Boolean) value;
        widget.onWidgetClosed();
        return Unit.INSTANCE;
    }
}
