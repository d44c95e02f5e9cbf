/*
 * Service state holding two flags, with equals, hashCode and toString all built from both fields,
 * so two instances with the same flags compare equal.
 */
package com.valnetia.mobilewidget.core.service;

public final class FinishedState extends ServiceState {
    public final boolean temporal;
    public final boolean autoUpdate;

    public FinishedState(boolean temporal, boolean autoUpdate) {
        this.temporal = temporal;
        this.autoUpdate = autoUpdate;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof FinishedState)) return false;
        FinishedState that = (FinishedState) other;
        if (this.temporal != that.temporal) return false;
        return this.autoUpdate == that.autoUpdate;
    }

    @Override
    public final int hashCode() {
        int result = Boolean.hashCode(this.temporal);
        // Standard 31-multiplier combine: for (true, false) it is 1231 * 31 + 1237 = 39398.
        return (result * 31) + Boolean.hashCode(this.autoUpdate);
    }

    @Override
    public final String toString() {
        return "Finished(temporal=" + this.temporal + ", autoUpdate=" + this.autoUpdate + ')';
    }
}
