/*
 * Rebuilds a ZeroHashAgreement from a single int in the parcel, so the writer must store the flag
 * as one int.
 */
package com.valnetia.mobilewidget.model.local;

import android.os.Parcel;
import android.os.Parcelable;

public final class BooleanValueCreator implements Parcelable.Creator<ZeroHashAgreement> {
    @Override
    public final ZeroHashAgreement createFromParcel(Parcel parcel) {
        // Any nonzero value counts as true; only 0 gives false.
        return new ZeroHashAgreement(parcel.readInt() != 0);
    }

    @Override
    public final ZeroHashAgreement[] newArray(int size) {
        return new ZeroHashAgreement[size];
    }
}
