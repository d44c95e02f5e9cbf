/*
 * Restores the shared ManualPayment.INSTANCE from a Parcel after consuming its one-int marker, and
 * allocates typed arrays.
 */
package com.valnetia.mobilewidget.model.local;

import android.os.Parcel;
import android.os.Parcelable;

public final class ManualPaymentCreator implements Parcelable.Creator<ManualPayment> {
    @Override
    // android.os.Parcelable.Creator
    public final ManualPayment createFromParcel(Parcel source) {
        // The marker written by writeToParcel carries no data.
        source.readInt();
        // Returning the singleton keeps every unparcelled value identical to INSTANCE.
        return ManualPayment.INSTANCE;
    }

    @Override
    // android.os.Parcelable.Creator
    public final ManualPayment[] newArray(int size) {
        return new ManualPayment[size];
    }
}
