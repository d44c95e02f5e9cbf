/*
 * Rebuilds NavigationStateHistory from a Parcel by reading one nested PaymentResult through
 * readParcelable, and allocates typed arrays.
 */
package com.valnetia.mobilewidget.model.local;

import android.os.Parcel;
import android.os.Parcelable;

public final class StatusWrapperCreator implements Parcelable.Creator<NavigationStateHistory> {
    @Override
    // android.os.Parcelable.Creator
    public final NavigationStateHistory createFromParcel(Parcel source) {
        // The class loader is needed so readParcelable can find the concrete PaymentResult
        // subclass named in the parcel.
        ClassLoader classLoader = NavigationStateHistory.class.getClassLoader();
        // A nested value that is not a PaymentResult makes the cast throw ClassCastException.
        return new NavigationStateHistory((PaymentResult) source.readParcelable(classLoader));
    }

    @Override
    // android.os.Parcelable.Creator
    public final NavigationStateHistory[] newArray(int size) {
        return new NavigationStateHistory[size];
    }
}
