/*
 * Unparcels to DocumentsRequired.INSTANCE, skipping the single int in the parcel, and builds
 * DocumentsRequired arrays.
 */
package com.valnetia.mobilewidget.model.local;

import android.os.Parcel;
import android.os.Parcelable;

public final class ValnetiaLanguageCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        parcel.readInt();
        return DocumentsRequired.INSTANCE;
    }

    @Override
    public final Object[] newArray(int size) {
        return new DocumentsRequired[size];
    }
}
