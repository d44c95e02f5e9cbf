/*
 * Row state with a selected flag whose inherited active flag is always false.
 */
package com.valnetia.mobilewidget.ui.payments.card_method;

public final class SelectedState extends SelectableState {

    public final boolean selected;

    public SelectedState(boolean selected) {
        // This class always passes false, so isActive() returns false whatever selected is.
        super(false);
        this.selected = selected;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SelectedState)) {
            return false;
        }
        SelectedState selectedState = (SelectedState) other;
        // Equality ignores active, since it is the same for every instance.
        return this.selected == selectedState.selected;
    }

    @Override
    public int hashCode() {
        return Boolean.hashCode(this.selected);
    }

    @Override
    public String toString() {
        return "Selected(selected=" + this.selected + ")";
    }

}
