/*
 * CompletedState is a data-free singleton state. It writes a single int to a Parcel, and
 * CompletedStateCreator reads that int back and returns INSTANCE.
 */
package com.valnetia.mobilewidget.model.local;

import android.os.Parcel;
import android.os.Parcelable;

import org.jetbrains.annotations.NotNull;

public final class CompletedState extends ParcelableState {

    @NotNull
    public static final Parcelable.Creator<CompletedState> CREATOR = new CompletedStateCreator();

    public static final CompletedState INSTANCE = new CompletedState();

    @Override // android.os.Parcelable
    public final int describeContents() {
        return 0;
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel dest, int flags) {
        // The creator reads and discards exactly one int, so the writer and the reader must keep
        // the same layout of a single int.
        dest.writeInt(1);
    }
}
