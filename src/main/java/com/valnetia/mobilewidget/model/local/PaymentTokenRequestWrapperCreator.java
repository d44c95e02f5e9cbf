/*
 * Rebuilds GpayProcessing from a Parcel by decoding its GooglePayCard inline through
 * GooglePayCard.CREATOR, and allocates typed arrays.
 */
package com.valnetia.mobilewidget.model.local;

import android.os.Parcel;
import android.os.Parcelable;

public final class PaymentTokenRequestWrapperCreator implements Parcelable.Creator<GpayProcessing> {
    @Override
    // android.os.Parcelable.Creator
    public final GpayProcessing createFromParcel(Parcel source) {
        // Because the card is read in place with no class-name header, the writer must write the
        // card's fields directly.
        return new GpayProcessing(GooglePayCard.CREATOR.createFromParcel(source));
    }

    @Override
    // android.os.Parcelable.Creator
    public final GpayProcessing[] newArray(int size) {
        return new GpayProcessing[size];
    }
}
