/*
 * IdleState is a data-free singleton state. It writes a single int when parcelled, and
 * IdleStateCreator consumes that int and returns INSTANCE.
 */
package com.valnetia.mobilewidget.model.local;

import android.os.Parcel;
import android.os.Parcelable;

import org.jetbrains.annotations.NotNull;

public final class IdleState extends ParcelableState {

    @NotNull
    public static final Parcelable.Creator<IdleState> CREATOR = new IdleStateCreator();

    public static final IdleState INSTANCE = new IdleState();

    @Override // android.os.Parcelable
    public final int describeContents() {
        return 0;
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel dest, int flags) {
        // The matching creator reads exactly one int, so any change here must also be made there.
        dest.writeInt(1);
    }
}
