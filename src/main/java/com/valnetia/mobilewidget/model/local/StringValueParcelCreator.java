/*
 * Creates a StringValueParcel from a single string in the parcel, so the writer must put exactly
 * one string there.
 */
package com.valnetia.mobilewidget.model.local;

import android.os.Parcel;
import android.os.Parcelable;

public final class StringValueParcelCreator implements Parcelable.Creator<StringValueParcel> {
    @Override
    public final StringValueParcel createFromParcel(Parcel parcel) {
        return new StringValueParcel(parcel.readString());
    }

    @Override
    public final StringValueParcel[] newArray(int size) {
        return new StringValueParcel[size];
    }
}
