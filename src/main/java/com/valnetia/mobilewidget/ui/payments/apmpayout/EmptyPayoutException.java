package com.valnetia.mobilewidget.ui.payments.apmpayout;

/**
 * One shared instance whose type makes showError choose the empty-field message.
 */
public final class EmptyPayoutException extends Throwable {
    public static final EmptyPayoutException INSTANCE = new EmptyPayoutException();
}
