/*
 * Unparcels to the shared Destination.INSTANCE, reading and discarding the one int so the parcel
 * position stays in step.
 */
package com.valnetia.mobilewidget.model.local;

import android.os.Parcel;
import android.os.Parcelable;

public final class LanguageCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        parcel.readInt();
        return Destination.INSTANCE;
    }

    @Override
    public final Object[] newArray(int size) {
        return new Destination[size];
    }
}
