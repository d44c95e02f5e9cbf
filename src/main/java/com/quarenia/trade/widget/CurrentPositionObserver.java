package com.quarenia.trade.widget;

import unnamed.NullChecks;
import unnamed.ObservableDelegate;
import unnamed.PropertyInfo;

/**
 * Refreshes the header whenever the selected position changes.
 */
public final class CurrentPositionObserver extends ObservableDelegate {
    final TradeMainOrderListHeaderLayout layout;

    public CurrentPositionObserver(Object initialValue, TradeMainOrderListHeaderLayout layout) {
        super(initialValue);
        this.layout = layout;
    }

    @Override
    protected void afterChange(PropertyInfo property, Object oldValue, Object newValue) {
        NullChecks.checkParameter(property, "property");
        int intValue = ((Number) newValue).intValue();
        if (((Number) oldValue).intValue() != intValue) {
            this.layout.updateUI(intValue);
        }
    }
}
