/*
 * Rebuilds a PaymentProcessing from one string read from the parcel; a null string written there
 * is passed through as is.
 */
package com.valnetia.mobilewidget.model.local;

import android.os.Parcel;
import android.os.Parcelable;

public final class StringValueCreator implements Parcelable.Creator<PaymentProcessing> {
    @Override
    public final PaymentProcessing createFromParcel(Parcel parcel) {
        return new PaymentProcessing(parcel.readString());
    }

    @Override
    public final PaymentProcessing[] newArray(int size) {
        return new PaymentProcessing[size];
    }
}
