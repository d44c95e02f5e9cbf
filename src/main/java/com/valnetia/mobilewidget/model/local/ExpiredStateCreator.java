/*
 * Restores the shared NonCardSellPayoutDetails.INSTANCE from a Parcel after consuming one int
 * marker, and allocates arrays of that type.
 */
package com.valnetia.mobilewidget.model.local;

import android.os.Parcel;
import android.os.Parcelable;

public final class ExpiredStateCreator implements Parcelable.Creator<NonCardSellPayoutDetails> {
    @Override
    // android.os.Parcelable.Creator
    public final NonCardSellPayoutDetails createFromParcel(Parcel source) {
        // The marker written by writeToParcel carries no data.
        source.readInt();
        // The singleton is returned instead of a new object, so identity with INSTANCE holds after
        // a round trip.
        return NonCardSellPayoutDetails.INSTANCE;
    }

    @Override
    // android.os.Parcelable.Creator
    public final NonCardSellPayoutDetails[] newArray(int size) {
        return new NonCardSellPayoutDetails[size];
    }
}
