/*
 * Immutable record of ten boolean flags: nine say whether one card or billing field is valid, and
 * one is isVisa. equals compares all ten flags. hashCode folds the ten flags into one int through
 * BooleanHashUtils, in the same order that equals checks them. toString prints every flag in the
 * constructor's parameter order. Since the class is final and has only final primitive fields, an
 * instance never changes after construction.
 */
package com.valnetia.mobilewidget.model.request;

import com.valnetia.mobilewidget.BooleanHashUtils;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class CardValidation {
    public final boolean countryValid;
    public final boolean stateValid;
    public final boolean addressValid;
    public final boolean cityValid;
    public final boolean zipValid;
    public final boolean numberValid;
    public final boolean holderValid;
    public final boolean dateValid;
    public final boolean cvcValid;
    public final boolean isVisa;

    /**
     * The parameter order differs from the field declaration order. The card fields (number,
     * holder, date, cvc) come first, then the address fields, then isVisa. Every argument is a
     * boolean, so a caller that mixes up positions still compiles and silently mislabels the
     * flags.
     */
    public CardValidation(boolean numberValid, boolean holderValid, boolean dateValid, boolean cvcValid,
                          boolean countryValid, boolean stateValid, boolean addressValid,
                          boolean cityValid, boolean zipValid, boolean isVisa) {
        this.numberValid = numberValid;
        this.holderValid = holderValid;
        this.dateValid = dateValid;
        this.cvcValid = cvcValid;
        this.countryValid = countryValid;
        this.stateValid = stateValid;
        this.addressValid = addressValid;
        this.cityValid = cityValid;
        this.zipValid = zipValid;
        this.isVisa = isVisa;
    }

    @Override
    public final boolean equals(@Nullable Object other) {
        // Identity shortcut: an instance always equals itself without checking the fields.
        if (this == other) {
            return true;
        }
        // instanceof is false for null and for any other class, so both return false here rather
        // than throwing.
        if (!(other instanceof CardValidation)) {
            return false;
        }
        CardValidation cardValidation = (CardValidation) other;
        // Flags are compared in constructor order, and the first mismatch ends the check with
        // false.
        if (this.numberValid != cardValidation.numberValid) {
            return false;
        }
        if (this.holderValid != cardValidation.holderValid) {
            return false;
        }
        if (this.dateValid != cardValidation.dateValid) {
            return false;
        }
        if (this.cvcValid != cardValidation.cvcValid) {
            return false;
        }
        if (this.countryValid != cardValidation.countryValid) {
            return false;
        }
        if (this.stateValid != cardValidation.stateValid) {
            return false;
        }
        if (this.addressValid != cardValidation.addressValid) {
            return false;
        }
        if (this.cityValid != cardValidation.cityValid) {
            return false;
        }
        if (this.zipValid != cardValidation.zipValid) {
            return false;
        }
        // Only reached when the other nine flags match, so isVisa decides the result.
        return this.isVisa == cardValidation.isVisa;
    }

    @Override
    public final int hashCode() {
        // Boolean.hashCode gives 1231 for true and 1237 for false. For example, numberValid true
        // seeds n with 1231 * 31 = 38161.
        int n = Boolean.hashCode(this.numberValid) * 31;
        // Each call passes the running value n and the multiplier 31 to the helper, which returns
        // the new running value. Reordering these calls changes the hash values, though equal
        // objects would still hash equally.
        n = BooleanHashUtils.combineBooleanHash(this.holderValid, n, 31);
        n = BooleanHashUtils.combineBooleanHash(this.dateValid, n, 31);
        n = BooleanHashUtils.combineBooleanHash(this.cvcValid, n, 31);
        n = BooleanHashUtils.combineBooleanHash(this.countryValid, n, 31);
        n = BooleanHashUtils.combineBooleanHash(this.stateValid, n, 31);
        n = BooleanHashUtils.combineBooleanHash(this.addressValid, n, 31);
        n = BooleanHashUtils.combineBooleanHash(this.cityValid, n, 31);
        n = BooleanHashUtils.combineBooleanHash(this.zipValid, n, 31);

        // isVisa is added last without a multiplier, so it enters the hash as a bare 1231 or 1237.
        return Boolean.hashCode(this.isVisa) + n;
    }

    @NotNull
    @Override
    public final String toString() {
        // Fields appear in constructor parameter order, not in field declaration order.
        return "CardValidation(numberValid=" + this.numberValid + ", holderValid=" + this.holderValid + ", dateValid=" + this.dateValid + ", cvcValid=" + this.cvcValid + ", countryValid=" + this.countryValid + ", stateValid=" + this.stateValid + ", addressValid=" + this.addressValid + ", cityValid=" + this.cityValid + ", zipValid=" + this.zipValid + ", isVisa=" + this.isVisa + ')';
    }
}
