/*
 * Orders MethodViewItem values by the negated isDisabled flag, so disabled items sort first.
 */
package com.valnetia.mobilewidget.ui.payments.methods;

import com.valnetia.mobilewidget.model.local.MethodViewItem;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class PaymentMethodOrderComparator implements Comparator {
    @Override
    public final int compare(Object obj, Object obj2) {
        // false sorts before true. For example, a disabled item gives false against an enabled
        // item's true, and compares lower. Equal flags return 0.
        return ComparisonsKt.compareValues(!((MethodViewItem) obj).isDisabled, !((MethodViewItem) obj2).isDisabled);
    }
}
