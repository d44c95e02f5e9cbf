/*
 * Restores the shared CompletedState.INSTANCE from a Parcel after consuming its one-int marker,
 * and allocates typed arrays.
 */
package com.valnetia.mobilewidget.model.local;

import android.os.Parcel;
import android.os.Parcelable;

public final class CompletedStateCreator implements Parcelable.Creator<CompletedState> {
    @Override
    // android.os.Parcelable.Creator
    public final CompletedState createFromParcel(Parcel source) {
        // The marker written by writeToParcel carries no data.
        source.readInt();
        // Returning the singleton keeps identity comparisons with CompletedState.INSTANCE valid
        // after unparcelling.
        return CompletedState.INSTANCE;
    }

    @Override
    // android.os.Parcelable.Creator
    public final CompletedState[] newArray(int size) {
        return new CompletedState[size];
    }
}
