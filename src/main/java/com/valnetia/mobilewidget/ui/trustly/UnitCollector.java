/*
 * Collector that, on each Unit emission, sets the fragment's lightboxCloseEnabled flag to true;
 * the value itself is not used.
 */
package com.valnetia.mobilewidget.ui.trustly;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

public final class UnitCollector implements FlowCollector {
    public final SelectYourBankFragment fragment;

    public UnitCollector(SelectYourBankFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object emit(Object value, Continuation continuation) {
        // A value that is not Unit fails here with ClassCastException.
        Unit ignored = (Unit) value;
        fragment.lightboxCloseEnabled = true;
        return Unit.INSTANCE;
    }
}
