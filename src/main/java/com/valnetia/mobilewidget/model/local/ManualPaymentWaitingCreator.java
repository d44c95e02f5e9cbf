/*
 * Restores the shared ManualPaymentWaiting.INSTANCE from a Parcel after consuming its one-int
 * marker, and allocates typed arrays.
 */
package com.valnetia.mobilewidget.model.local;

import android.os.Parcel;
import android.os.Parcelable;

public final class ManualPaymentWaitingCreator implements Parcelable.Creator<ManualPaymentWaiting> {
    @Override
    // android.os.Parcelable.Creator
    public final ManualPaymentWaiting createFromParcel(Parcel source) {
        // The marker written by writeToParcel carries no data.
        source.readInt();
        // Returning the singleton makes every unparcelled value the same object as INSTANCE.
        return ManualPaymentWaiting.INSTANCE;
    }

    @Override
    // android.os.Parcelable.Creator
    public final ManualPaymentWaiting[] newArray(int size) {
        return new ManualPaymentWaiting[size];
    }
}
