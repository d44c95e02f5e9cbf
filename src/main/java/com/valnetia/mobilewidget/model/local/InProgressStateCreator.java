/*
 * Restores the shared InProgressState.INSTANCE from a Parcel after consuming one int marker, and
 * allocates typed arrays.
 */
package com.valnetia.mobilewidget.model.local;

import android.os.Parcel;
import android.os.Parcelable;

public final class InProgressStateCreator implements Parcelable.Creator<InProgressState> {
    @Override
    // android.os.Parcelable.Creator
    public final InProgressState createFromParcel(Parcel source) {
        // The marker written by writeToParcel carries no data.
        source.readInt();
        // Reusing INSTANCE keeps identity checks valid after a round trip.
        return InProgressState.INSTANCE;
    }

    @Override
    // android.os.Parcelable.Creator
    public final InProgressState[] newArray(int size) {
        return new InProgressState[size];
    }
}
