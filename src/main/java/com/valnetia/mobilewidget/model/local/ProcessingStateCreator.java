/*
 * Restores the shared ProcessingState.INSTANCE from a Parcel after consuming one int marker, and
 * allocates typed arrays.
 */
package com.valnetia.mobilewidget.model.local;

import android.os.Parcel;
import android.os.Parcelable;

public final class ProcessingStateCreator implements Parcelable.Creator<ProcessingState> {
    @Override
    // android.os.Parcelable.Creator
    public final ProcessingState createFromParcel(Parcel source) {
        // The marker written by writeToParcel carries no data.
        source.readInt();
        // Reusing the singleton keeps identity checks against INSTANCE valid.
        return ProcessingState.INSTANCE;
    }

    @Override
    // android.os.Parcelable.Creator
    public final ProcessingState[] newArray(int size) {
        return new ProcessingState[size];
    }
}
