/*
 * Always returns StatelessParcel.INSTANCE after skipping one int, since the type carries no state
 * to rebuild from the parcel.
 */
package com.valnetia.mobilewidget.model.local;

import android.os.Parcel;
import android.os.Parcelable;

public final class SingletonCreatorStatelessParcel implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        parcel.readInt();
        return StatelessParcel.INSTANCE;
    }

    @Override
    public final Object[] newArray(int size) {
        return new StatelessParcel[size];
    }
}
