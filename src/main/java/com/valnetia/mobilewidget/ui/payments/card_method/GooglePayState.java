/*
 * The Google Pay row of the method list, with id "google-pay" and a selected flag.
 */
package com.valnetia.mobilewidget.ui.payments.card_method;

public final class GooglePayState extends MethodOption {

    public final boolean selected;

    public GooglePayState() {
        // New rows start unselected.
        this(false);
    }

    public GooglePayState(boolean selected) {
        super("google-pay");
        this.selected = selected;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof GooglePayState)) {
            return false;
        }
        GooglePayState googlePayState = (GooglePayState) obj;
        // Every instance has the same methodId, so the selected flag alone decides equality.
        return this.selected == googlePayState.selected;
    }

    @Override
    public int hashCode() {
        return Boolean.hashCode(this.selected);
    }

    @Override
    public String toString() {
        return "GooglePay(selected=" + this.selected + ")";
    }
}
