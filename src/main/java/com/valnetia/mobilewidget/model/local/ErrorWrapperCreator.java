/*
 * Rebuilds ErrorWrapper from a Parcel, reading its single nested PaymentResult through
 * readParcelable.
 */
package com.valnetia.mobilewidget.model.local;

import android.os.Parcel;
import android.os.Parcelable;

public final class ErrorWrapperCreator implements Parcelable.Creator<ErrorWrapper> {
    @Override
    // android.os.Parcelable.Creator
    public final ErrorWrapper createFromParcel(Parcel source) {
        // The class loader lets readParcelable find the concrete PaymentResult subclass that was
        // written.
        ClassLoader classLoader = ErrorWrapper.class.getClassLoader();
        // If the parcel holds another Parcelable type, the cast throws ClassCastException.
        return new ErrorWrapper((PaymentResult) source.readParcelable(classLoader));
    }

    @Override
    // android.os.Parcelable.Creator
    public final ErrorWrapper[] newArray(int size) {
        return new ErrorWrapper[size];
    }
}
