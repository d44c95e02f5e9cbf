/*
 * Rebuilds a QuoteFees from an Android Parcel. Three PaymentMethodAmount values are always read,
 * then an int flag decides whether a fourth follows. The reads must follow the exact order the
 * writer used, because a Parcel has no field names.
 */
package com.valnetia.mobilewidget.model.response;

import android.os.Parcel;
import android.os.Parcelable;
import org.jetbrains.annotations.NotNull;

public final class FourPartParcelCreator implements Parcelable.Creator<QuoteFees> {
    @NotNull
    @Override
    public final QuoteFees createFromParcel(@NotNull final Parcel parcel) {
        // The three required amounts are read one after another, each with
        // PaymentMethodAmount.CREATOR, in constructor argument order.
        final PaymentMethodAmount paymentMethodAmount = PaymentMethodAmount.CREATOR.createFromParcel(parcel);
        final PaymentMethodAmount paymentMethodAmount2 = PaymentMethodAmount.CREATOR.createFromParcel(parcel);
        final PaymentMethodAmount paymentMethodAmount3 = PaymentMethodAmount.CREATOR.createFromParcel(parcel);
        // A nonzero int means a fourth amount follows. Zero leaves it null and reads nothing
        // further.
        final int present = parcel.readInt();
        PaymentMethodAmount paymentMethodAmount4 = null;
        if (present != 0) {
            paymentMethodAmount4 = PaymentMethodAmount.CREATOR.createFromParcel(parcel);
        }
        return new QuoteFees(paymentMethodAmount, paymentMethodAmount2, paymentMethodAmount3, paymentMethodAmount4);
    }

    @NotNull
    @Override
    public final QuoteFees[] newArray(final int n) {
        // Returns an array of n null slots, as Parcelable.Creator expects.
        return new QuoteFees[n];
    }
}
