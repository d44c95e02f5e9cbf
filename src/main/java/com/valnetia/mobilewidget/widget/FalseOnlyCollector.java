package com.valnetia.mobilewidget.widget;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

/**
 * Passes on only the false values of a Boolean flow (the widget-alive state going false), as
 * WidgetShouldCloseFlow needs.
 */
public final class FalseOnlyCollector implements FlowCollector {

    public final FlowCollector downstream;

    public FalseOnlyCollector(FlowCollector downstream) {
        this.downstream = downstream;
    }

    @Override
    public final Object emit(Object value, Continuation continuation) {
        if (Boolean.FALSE.equals(value)) {
            return downstream.emit(value, continuation);
        }
        return Unit.INSTANCE;
    }
}
