/*
 * PaymentResult with no fields, kept as one shared INSTANCE. Parceling writes one marker int, and
 * unparceling goes through CREATOR.
 */
package com.valnetia.mobilewidget.model.local;

import android.os.Parcel;
import android.os.Parcelable;

import org.jetbrains.annotations.NotNull;

public final class NonCardSellPayoutDetails extends PaymentResult {
    public static final NonCardSellPayoutDetails INSTANCE = new NonCardSellPayoutDetails();

    @NotNull
    public static final Parcelable.Creator<NonCardSellPayoutDetails> CREATOR = new ExpiredStateCreator();

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Any instance of this class counts as equal, so even a second instance matches INSTANCE.
        if (!(other instanceof NonCardSellPayoutDetails)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // A constant, consistent with every instance being equal.
        return 1193841880;
    }

    @Override
    public final String toString() {
        return "NonCardSellPayoutDetails";
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        // The int is the only content written; there are no fields to store.
        out.writeInt(1);
    }
}
