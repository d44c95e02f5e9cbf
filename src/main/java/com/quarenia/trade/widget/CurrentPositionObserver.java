/*
 * Observable integer holder that compares the old and new values as numbers after each assignment,
 * and calls updateUI on its header layout only when they differ.
 */
package com.quarenia.trade.widget;

import kotlin.jvm.internal.Intrinsics;
import kotlin.properties.ObservableProperty;
import kotlin.reflect.KProperty;

/**
 * Refreshes the header whenever the selected position changes.
 */
public final class CurrentPositionObserver extends ObservableProperty {
    final TradeMainOrderListHeaderLayout layout;

    public CurrentPositionObserver(Object initialValue, TradeMainOrderListHeaderLayout layout) {
        super(initialValue);
        this.layout = layout;
    }

    @Override
    protected void afterChange(KProperty property, Object oldValue, Object newValue) {
        Intrinsics.checkNotNullParameter(property, "property");
        int intValue = ((Number) newValue).intValue();
        // Reassigning the same value, e.g. 2 over 2, redraws nothing.
        if (((Number) oldValue).intValue() != intValue) {
            this.layout.updateUI(intValue);
        }
    }
}
