package com.valnetia.mobilewidget.model.local;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Wraps the single string read, which may be null, in a new StringValueParcel.
 */
public final class StringValueParcelCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new StringValueParcel(parcel.readString());
    }

    @Override
    public final Object[] newArray(int size) {
        return new StringValueParcel[size];
    }
}
