/*
 * Restores the shared ManualPaymentState.INSTANCE from a Parcel after consuming one int marker,
 * and allocates typed arrays.
 */
package com.valnetia.mobilewidget.model.local;

import android.os.Parcel;
import android.os.Parcelable;

public final class ManualPaymentStateCreator implements Parcelable.Creator<ManualPaymentState> {
    @Override
    // android.os.Parcelable.Creator
    public final ManualPaymentState createFromParcel(Parcel source) {
        // The marker written by writeToParcel carries no data.
        source.readInt();
        // No new object is built, so reference equality with INSTANCE holds after a round trip.
        return ManualPaymentState.INSTANCE;
    }

    @Override
    // android.os.Parcelable.Creator
    public final ManualPaymentState[] newArray(int size) {
        return new ManualPaymentState[size];
    }
}
