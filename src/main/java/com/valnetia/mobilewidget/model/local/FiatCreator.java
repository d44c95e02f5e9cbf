/*
 * Rebuilds Fiat from a Parcel by reading three strings that are passed to the constructor in the
 * order they were read.
 */
package com.valnetia.mobilewidget.model.local;

import android.os.Parcel;
import android.os.Parcelable;

public final class FiatCreator implements Parcelable.Creator<Fiat> {
    @Override
    // android.os.Parcelable.Creator
    public final Fiat createFromParcel(Parcel source) {
        // Java evaluates arguments left to right, so the parcel order must match the constructor's
        // parameter order.
        return new Fiat(source.readString(), source.readString(), source.readString());
    }

    @Override
    // android.os.Parcelable.Creator
    public final Fiat[] newArray(int size) {
        return new Fiat[size];
    }
}
