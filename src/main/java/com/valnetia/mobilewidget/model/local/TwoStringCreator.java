/*
 * Rebuilds a QuoteCreation from two strings, read in the order the constructor takes them; the
 * writer must store them in that same order.
 */
package com.valnetia.mobilewidget.model.local;

import android.os.Parcel;
import android.os.Parcelable;

public final class TwoStringCreator implements Parcelable.Creator<QuoteCreation> {
    @Override
    public final QuoteCreation createFromParcel(Parcel parcel) {
        String str = parcel.readString();
        String str2 = parcel.readString();
        return new QuoteCreation(str, str2);
    }

    @Override
    public final QuoteCreation[] newArray(int size) {
        return new QuoteCreation[size];
    }
}
