/*
 * Rebuilds CardForm from a Parcel by reading two strings in order, and allocates typed arrays.
 */
package com.valnetia.mobilewidget.model.local;

import android.os.Parcel;
import android.os.Parcelable;

public final class RateInfoCreator implements Parcelable.Creator<CardForm> {
    @Override
    // android.os.Parcelable.Creator
    public final CardForm createFromParcel(Parcel source) {
        // Left-to-right evaluation passes the first string read as the first argument, so the
        // write order must match.
        return new CardForm(source.readString(), source.readString());
    }

    @Override
    // android.os.Parcelable.Creator
    public final CardForm[] newArray(int size) {
        return new CardForm[size];
    }
}
