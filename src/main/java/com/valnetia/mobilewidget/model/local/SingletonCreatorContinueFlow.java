/*
 * Every parcel yields ContinueFlow.INSTANCE; the one int is read only to advance the parcel past
 * it.
 */
package com.valnetia.mobilewidget.model.local;

import android.os.Parcel;
import android.os.Parcelable;

public final class SingletonCreatorContinueFlow implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        parcel.readInt();
        return ContinueFlow.INSTANCE;
    }

    @Override
    public final Object[] newArray(int size) {
        return new ContinueFlow[size];
    }
}
