/*
 * Rebuilds GooglePayCard from a Parcel by reading a string, then a PaymentToken, then another
 * string, and allocates typed arrays.
 */
package com.valnetia.mobilewidget.model.local;

import android.os.Parcel;
import android.os.Parcelable;

import com.valnetia.mobilewidget.model.request.entity.PaymentToken;

public final class PaymentTokenRequestCreator implements Parcelable.Creator<GooglePayCard> {
    @Override
    // android.os.Parcelable.Creator
    public final GooglePayCard createFromParcel(Parcel source) {
        // The PaymentToken is read in place through its own CREATOR rather than through
        // readParcelable, so no class name sits between the two strings. The writer must use the
        // matching inline form.
        return new GooglePayCard(source.readString(), PaymentToken.CREATOR.createFromParcel(source), source.readString());
    }

    @Override
    // android.os.Parcelable.Creator
    public final GooglePayCard[] newArray(int size) {
        return new GooglePayCard[size];
    }
}
