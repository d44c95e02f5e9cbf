/*
 * Reads a CardId from a Parcel as two strings, in the order they were written.
 */
package com.valnetia.mobilewidget.model.response;

import android.os.Parcel;
import android.os.Parcelable;
import org.jetbrains.annotations.NotNull;

public final class StringPairParcelCreator implements Parcelable.Creator<CardId> {
    @NotNull
    @Override
    public final CardId createFromParcel(@NotNull final Parcel parcel) {
        // Arguments are evaluated left to right, so swapping the constructor's parameters would
        // swap the two values.
        return new CardId(parcel.readString(), parcel.readString());
    }

    @NotNull
    @Override
    public final CardId[] newArray(final int n) {
        return new CardId[n];
    }
}
