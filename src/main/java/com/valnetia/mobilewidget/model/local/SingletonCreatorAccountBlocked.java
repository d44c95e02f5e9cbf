/*
 * Unparcels to the shared AccountBlocked.INSTANCE, consuming the single int written for it so
 * later reads stay aligned.
 */
package com.valnetia.mobilewidget.model.local;

import android.os.Parcel;
import android.os.Parcelable;

public final class SingletonCreatorAccountBlocked implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        parcel.readInt();
        return AccountBlocked.INSTANCE;
    }

    @Override
    public final Object[] newArray(int size) {
        return new AccountBlocked[size];
    }
}
