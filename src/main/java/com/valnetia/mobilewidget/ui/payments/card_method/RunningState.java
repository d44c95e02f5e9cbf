/*
 * A running ticker state with a maximum and a remaining count, compared by value.
 */
package com.valnetia.mobilewidget.ui.payments.card_method;

public final class RunningState extends PaymentMethodState {
    public final int max;
    public final int remaining;

    public RunningState(int max, int remaining) {
        this.max = max;
        this.remaining = remaining;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RunningState)) {
            return false;
        }
        RunningState runningState = (RunningState) obj;
        if (this.max != runningState.max) {
            return false;
        }
        return this.remaining == runningState.remaining;
    }

    @Override
    public int hashCode() {
        // Integer.hashCode(x) is x, so max 3 and remaining 1 give 3 * 31 + 1 = 94.
        return (Integer.hashCode(this.max) * 31) + Integer.hashCode(this.remaining);
    }

    @Override
    public String toString() {
        return "Running(max=" + this.max + ", remaining=" + this.remaining + ")";
    }
}
