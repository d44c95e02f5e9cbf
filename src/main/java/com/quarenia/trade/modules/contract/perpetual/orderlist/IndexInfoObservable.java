/*
 * Kotlin observable-property delegate for the order list activity's tab index. After every write
 * it compares the old and new values and calls PerpetualOrderListActivity.onIndexInfoChanged only
 * when they differ.
 */
package com.quarenia.trade.modules.contract.perpetual.orderlist;

import kotlin.reflect.KProperty;
import kotlin.jvm.internal.Intrinsics;
import kotlin.properties.ObservableProperty;

public final class IndexInfoObservable extends ObservableProperty {

    private final PerpetualOrderListActivity activity;

    @Override
    protected void afterChange(KProperty property, Object oldValue, Object newValue) {
        Intrinsics.checkNotNullParameter(property, "property");
        int newIndex = ((Number) newValue).intValue();
        // Writing the value it already holds, such as 1 over 1, triggers no fragment switch.
        if (((Number) oldValue).intValue() != newIndex) {
            PerpetualOrderListActivity.onIndexInfoChanged(this.activity);
        }
    }

    public IndexInfoObservable(Object initialValue, PerpetualOrderListActivity activity) {
        super(initialValue);
        this.activity = activity;
    }

}
