/*
 * ManualPaymentWaiting is a data-free singleton PaymentResult. It parcels as a single int marker,
 * and ManualPaymentWaitingCreator turns that marker back into INSTANCE. Its value methods treat
 * every instance as equal.
 */
package com.valnetia.mobilewidget.model.local;

import android.os.Parcel;
import android.os.Parcelable;

import org.jetbrains.annotations.NotNull;

public final class ManualPaymentWaiting extends PaymentResult {

    @NotNull
    public static final Parcelable.Creator<ManualPaymentWaiting> CREATOR = new ManualPaymentWaitingCreator();

    public static final ManualPaymentWaiting INSTANCE = new ManualPaymentWaiting();

    @Override // android.os.Parcelable
    public final int describeContents() {
        return 0;
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        // Any two ManualPaymentWaiting objects compare equal, because the type carries no fields.
        return this == obj || (obj instanceof ManualPaymentWaiting);
    }

    @Override // java.lang.Object
    public final int hashCode() {
        // A constant hash code matches the rule in equals that all instances are one value.
        return -2117024872;
    }

    @Override // java.lang.Object
    public final String toString() {
        return "ManualPaymentWaiting";
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel dest, int flags) {
        // The single int written here is the only thing ManualPaymentWaitingCreator reads back.
        dest.writeInt(1);
    }
}
