/*
 * Stateless ViewState subclass exposed as the shared singleton INSTANCE.
 */
package com.valnetia.mobilewidget.ui.payments.processing;

public final class PaymentPendingState extends ViewState {
    public static final PaymentPendingState INSTANCE = new PaymentPendingState();
}
