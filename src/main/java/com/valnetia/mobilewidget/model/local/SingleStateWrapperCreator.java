/*
 * Rebuilds ProcessingStatus from a Parcel by reading one nested ParcelableState through
 * readParcelable, and allocates typed arrays.
 */
package com.valnetia.mobilewidget.model.local;

import android.os.Parcel;
import android.os.Parcelable;

public final class SingleStateWrapperCreator implements Parcelable.Creator<ProcessingStatus> {
    @Override
    // android.os.Parcelable.Creator
    public final ProcessingStatus createFromParcel(Parcel source) {
        // The class loader lets readParcelable resolve whichever ParcelableState subclass was
        // written.
        ClassLoader classLoader = ProcessingStatus.class.getClassLoader();
        // The cast throws ClassCastException if the parcel holds a Parcelable that is not a
        // ParcelableState.
        return new ProcessingStatus((ParcelableState) source.readParcelable(classLoader));
    }

    @Override
    // android.os.Parcelable.Creator
    public final ProcessingStatus[] newArray(int size) {
        return new ProcessingStatus[size];
    }
}
