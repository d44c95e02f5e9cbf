/*
 * Carries no fields, so its class is the only information an instance holds.
 */
package com.quarenia.trade.event.coupon;

public class PopupCouponDialogCloseEvent {
    public PopupCouponDialogCloseEvent() {
    }
}
