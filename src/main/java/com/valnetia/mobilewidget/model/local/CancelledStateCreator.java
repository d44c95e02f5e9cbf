/*
 * Restores the shared CancelledState.INSTANCE from a Parcel instead of constructing a new object,
 * so identity checks against INSTANCE still hold after a round trip.
 */
package com.valnetia.mobilewidget.model.local;

import android.os.Parcel;
import android.os.Parcelable;

public final class CancelledStateCreator implements Parcelable.Creator<CancelledState> {
    @Override
    // android.os.Parcelable.Creator
    public final CancelledState createFromParcel(Parcel source) {
        // The marker written by writeToParcel carries no data.
        source.readInt();
        // No new object is created, so every unparcelled value is the same instance.
        return CancelledState.INSTANCE;
    }

    @Override
    // android.os.Parcelable.Creator
    public final CancelledState[] newArray(int size) {
        return new CancelledState[size];
    }
}
