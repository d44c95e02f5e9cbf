/*
 * ManualPayment is a data-free singleton PaymentResult. It writes a single int marker when
 * parcelled, and ManualPaymentCreator maps that marker back to INSTANCE. equals, hashCode and
 * toString treat all instances as one value.
 */
package com.valnetia.mobilewidget.model.local;

import android.os.Parcel;
import android.os.Parcelable;

import org.jetbrains.annotations.NotNull;

public final class ManualPayment extends PaymentResult {

    @NotNull
    public static final Parcelable.Creator<ManualPayment> CREATOR = new ManualPaymentCreator();

    public static final ManualPayment INSTANCE = new ManualPayment();

    @Override // android.os.Parcelable
    public final int describeContents() {
        return 0;
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        // Every ManualPayment is equal to every other, even an instance created apart from
        // INSTANCE.
        return this == obj || (obj instanceof ManualPayment);
    }

    @Override // java.lang.Object
    public final int hashCode() {
        // A fixed hash code stays consistent with equals, because all equal instances must hash
        // alike.
        return 1642192117;
    }

    @Override // java.lang.Object
    public final String toString() {
        return "ManualPayment";
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel dest, int flags) {
        // The creator reads and discards this one int, so the two sides must keep the same layout.
        dest.writeInt(1);
    }
}
