/*
 * Rebuilds AddressWrapper objects from a Parcel by reading a string and then a nested
 * ParcelableState, and allocates typed arrays for the Parcelable framework.
 */
package com.valnetia.mobilewidget.model.local;

import android.os.Parcel;
import android.os.Parcelable;

public final class AddressWrapperCreator implements Parcelable.Creator<AddressWrapper> {
    @Override
    // android.os.Parcelable.Creator
    public final AddressWrapper createFromParcel(Parcel source) {
        // The class's own loader is passed to readParcelable so that the concrete class of the
        // nested state can be resolved.
        ClassLoader classLoader = AddressWrapper.class.getClassLoader();
        return new AddressWrapper(source.readString(), (ParcelableState) source.readParcelable(classLoader));
    }

    @Override
    // android.os.Parcelable.Creator
    public final AddressWrapper[] newArray(int size) {
        return new AddressWrapper[size];
    }
}
