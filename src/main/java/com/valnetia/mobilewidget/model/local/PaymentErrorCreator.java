/*
 * Rebuilds PaymentError from a Parcel by reading its single string, and allocates typed arrays.
 */
package com.valnetia.mobilewidget.model.local;

import android.os.Parcel;
import android.os.Parcelable;

public final class PaymentErrorCreator implements Parcelable.Creator<PaymentError> {
    @Override
    // android.os.Parcelable.Creator
    public final PaymentError createFromParcel(Parcel source) {
        // The string is the only value read, so the writer must write exactly one string.
        return new PaymentError(source.readString());
    }

    @Override
    // android.os.Parcelable.Creator
    public final PaymentError[] newArray(int size) {
        return new PaymentError[size];
    }
}
