/*
 * Rebuilds BillingAddressState from a Parcel by reading three strings in order, and allocates
 * typed arrays.
 */
package com.valnetia.mobilewidget.model.local;

import android.os.Parcel;
import android.os.Parcelable;

public final class BillingAddressStateCreator implements Parcelable.Creator<BillingAddressState> {
    @Override
    // android.os.Parcelable.Creator
    public final BillingAddressState createFromParcel(Parcel source) {
        // Arguments are evaluated left to right, so the three strings go to the constructor in the
        // same order they were read from the parcel.
        return new BillingAddressState(source.readString(), source.readString(), source.readString());
    }

    @Override
    // android.os.Parcelable.Creator
    public final BillingAddressState[] newArray(int size) {
        return new BillingAddressState[size];
    }
}
