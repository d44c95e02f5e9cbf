/*
 * Marker interface that the host of the manual payment fragments must implement.
 */
package com.valnetia.mobilewidget.ui.payments.manual;

public interface ManualPaymentHost {
}
