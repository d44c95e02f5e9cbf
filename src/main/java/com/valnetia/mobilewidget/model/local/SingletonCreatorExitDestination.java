/*
 * Restores the singleton ExitDestination.INSTANCE, reading one int and ignoring its value, and
 * creates ExitDestination arrays on request.
 */
package com.valnetia.mobilewidget.model.local;

import android.os.Parcel;
import android.os.Parcelable;

public final class SingletonCreatorExitDestination implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        parcel.readInt();
        return ExitDestination.INSTANCE;
    }

    @Override
    public final Object[] newArray(int size) {
        return new ExitDestination[size];
    }
}
