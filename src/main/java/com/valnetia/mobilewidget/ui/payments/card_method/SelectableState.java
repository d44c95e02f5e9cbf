/*
 * Base for row states that carry an active flag.
 */
package com.valnetia.mobilewidget.ui.payments.card_method;

public abstract class SelectableState {
    public final boolean active;

    public SelectableState(boolean active) {
        this.active = active;
    }

    public boolean isActive() {
        return this.active;
    }
}
