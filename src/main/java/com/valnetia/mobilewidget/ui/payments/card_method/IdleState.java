/*
 * The single starting state of a payment-method ticker.
 */
package com.valnetia.mobilewidget.ui.payments.card_method;

public final class IdleState extends PaymentMethodState {
    public static final IdleState INSTANCE = new IdleState();

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return obj instanceof IdleState;
    }

    @Override
    public int hashCode() {
        // Any two IdleState objects are equal, so one fixed hash keeps hashCode consistent with
        // equals.
        return 212737475;
    }

    @Override
    public String toString() {
        return "Idle";
    }
}
