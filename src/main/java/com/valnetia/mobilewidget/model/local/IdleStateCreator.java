/*
 * Restores the shared IdleState.INSTANCE from a Parcel after consuming its one-int marker, and
 * allocates typed arrays.
 */
package com.valnetia.mobilewidget.model.local;

import android.os.Parcel;
import android.os.Parcelable;

public final class IdleStateCreator implements Parcelable.Creator<IdleState> {
    @Override
    // android.os.Parcelable.Creator
    public final IdleState createFromParcel(Parcel source) {
        // The marker written by writeToParcel carries no data.
        source.readInt();
        // Returning the singleton means no second IdleState ever exists after unparcelling.
        return IdleState.INSTANCE;
    }

    @Override
    // android.os.Parcelable.Creator
    public final IdleState[] newArray(int size) {
        return new IdleState[size];
    }
}
