/*
 * Immutable record of six boolean switches. equals compares all six in declaration order. hashCode
 * folds them through BooleanHashUtils with multiplier 31. toString prints each switch by name.
 */
package com.valnetia.mobilewidget.model.response;

import com.valnetia.mobilewidget.BooleanHashUtils;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class Flags {
    public final boolean instantPayment;
    public final boolean manualPayment;
    public final boolean oct;
    public final boolean cancellable;
    public final boolean cardEntry;
    public final boolean newFlow;

    /**
     * Parameter order matches field declaration order. All parameters are booleans, so a caller
     * that passes them in the wrong positions still compiles.
     */
    public Flags(boolean instantPayment, boolean manualPayment, boolean oct, boolean cancellable, boolean cardEntry,
                 boolean newFlow) {
        this.instantPayment = instantPayment;
        this.manualPayment = manualPayment;
        this.oct = oct;
        this.cancellable = cancellable;
        this.cardEntry = cardEntry;
        this.newFlow = newFlow;
    }

    @Override
    public final boolean equals(@Nullable Object other) {
        // Identity shortcut: an instance always equals itself.
        if (this == other) {
            return true;
        }
        // Returns false for null and for any other class, rather than throwing.
        if (!(other instanceof Flags)) {
            return false;
        }
        Flags flags = (Flags) other;
        // The first differing flag ends the comparison with false.
        if (this.instantPayment != flags.instantPayment) {
            return false;
        }
        if (this.manualPayment != flags.manualPayment) {
            return false;
        }
        if (this.oct != flags.oct) {
            return false;
        }
        if (this.cancellable != flags.cancellable) {
            return false;
        }
        if (this.cardEntry != flags.cardEntry) {
            return false;
        }
        return this.newFlow == flags.newFlow;
    }

    @Override
    public final int hashCode() {
        // Seeds with 1231 * 31 = 38161 when instantPayment is true, or 1237 * 31 = 38347 when it
        // is false.
        int n = Boolean.hashCode(instantPayment) * 31;
        // Each helper call takes the running hash and 31 and returns the new running value. The
        // call order matches equals.
        n = BooleanHashUtils.combineBooleanHash(manualPayment, n, 31);
        n = BooleanHashUtils.combineBooleanHash(oct, n, 31);
        n = BooleanHashUtils.combineBooleanHash(cancellable, n, 31);
        n = BooleanHashUtils.combineBooleanHash(cardEntry, n, 31);
        // newFlow is added last with no multiplier.
        return Boolean.hashCode(newFlow) + n;
    }

    @NotNull
    @Override
    public final String toString() {
        return "Flags(instantPayment=" + instantPayment + ", manualPayment=" + manualPayment + ", oct=" + oct + ", cancellable=" + cancellable + ", cardEntry=" + cardEntry + ", newFlow=" + newFlow + ')';
    }
}
