/*
 * Reads a PaymentMethodAmount from a Parcel as two strings, in the order the writer put them.
 */
package com.valnetia.mobilewidget.model.response;

import android.os.Parcel;
import android.os.Parcelable;
import org.jetbrains.annotations.NotNull;

public final class StringPairCreator implements Parcelable.Creator<PaymentMethodAmount> {
    @NotNull
    @Override
    public final PaymentMethodAmount createFromParcel(@NotNull final Parcel parcel) {
        // Java evaluates arguments left to right, so the first string read becomes the first
        // constructor argument.
        return new PaymentMethodAmount(parcel.readString(), parcel.readString());
    }

    @NotNull
    @Override
    public final PaymentMethodAmount[] newArray(final int n) {
        return new PaymentMethodAmount[n];
    }
}
