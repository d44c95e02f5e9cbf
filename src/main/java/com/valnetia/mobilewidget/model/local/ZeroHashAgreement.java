/*
 * ZeroHashAgreement is a PaymentResult that holds one boolean. It parcels as a single int, and
 * equality, hashing and the text form all depend only on that boolean.
 */
package com.valnetia.mobilewidget.model.local;

import android.os.Parcel;
import android.os.Parcelable;

import org.jetbrains.annotations.NotNull;

public final class ZeroHashAgreement extends PaymentResult {
    /**
     * BooleanValueCreator rebuilds instances from the single int written by writeToParcel.
     */
    @NotNull
    public static final Parcelable.Creator<ZeroHashAgreement> CREATOR = new BooleanValueCreator();
    /**
     * This is the only state, so two instances with the same value are interchangeable.
     */
    public final boolean isPaymentProcessing;

    public ZeroHashAgreement(boolean isPaymentProcessing) {
        this.isPaymentProcessing = isPaymentProcessing;
    }

    @Override // android.os.Parcelable
    public final int describeContents() {
        return 0;
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ZeroHashAgreement)) {
            return false;
        }
        ZeroHashAgreement zeroHashAgreement = (ZeroHashAgreement) obj;
        // Instances are equal exactly when their flags match, whichever object they are.
        return this.isPaymentProcessing == zeroHashAgreement.isPaymentProcessing;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        // Hashing only the flag keeps hashCode consistent with equals.
        return Boolean.hashCode(this.isPaymentProcessing);
    }

    @Override // java.lang.Object
    public final String toString() {
        return "ZeroHashAgreement(isPaymentProcessing=" + this.isPaymentProcessing + ")";
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel dest, int flags) {
        // True is written as 1 and false as 0, so the reader must map 0 back to false.
        dest.writeInt(this.isPaymentProcessing ? 1 : 0);
    }
}
