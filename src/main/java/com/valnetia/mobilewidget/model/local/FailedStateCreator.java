/*
 * Restores the shared CloseDestination.INSTANCE from a Parcel after consuming one int marker, and
 * allocates arrays of that type.
 */
package com.valnetia.mobilewidget.model.local;

import android.os.Parcel;
import android.os.Parcelable;

public final class FailedStateCreator implements Parcelable.Creator<CloseDestination> {
    @Override
    // android.os.Parcelable.Creator
    public final CloseDestination createFromParcel(Parcel source) {
        // The marker written by writeToParcel carries no data.
        source.readInt();
        // Every unparcelled value is this same instance, so reference comparison with INSTANCE
        // works.
        return CloseDestination.INSTANCE;
    }

    @Override
    // android.os.Parcelable.Creator
    public final CloseDestination[] newArray(int size) {
        return new CloseDestination[size];
    }
}
