/*
 * Rebuilds BillingAddressCountry from a Parcel by reading two strings in order, and allocates
 * typed arrays.
 */
package com.valnetia.mobilewidget.model.local;

import android.os.Parcel;
import android.os.Parcelable;

public final class BillingAddressCountryCreator implements Parcelable.Creator<BillingAddressCountry> {
    @Override
    // android.os.Parcelable.Creator
    public final BillingAddressCountry createFromParcel(Parcel source) {
        // Java evaluates arguments left to right, so the first string read becomes the first
        // constructor argument. The read order must match the write order.
        return new BillingAddressCountry(source.readString(), source.readString());
    }

    @Override
    // android.os.Parcelable.Creator
    public final BillingAddressCountry[] newArray(int size) {
        return new BillingAddressCountry[size];
    }
}
