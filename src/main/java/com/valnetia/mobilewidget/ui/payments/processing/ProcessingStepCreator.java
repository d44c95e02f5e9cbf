/*
 * Rebuilds ProcessingStep values from a Parcel by reading a constant name and looking it up with
 * valueOf.
 */
package com.valnetia.mobilewidget.ui.payments.processing;

import android.os.Parcel;
import android.os.Parcelable;

public final class ProcessingStepCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // A name that matches no constant throws IllegalArgumentException.
        return ProcessingStep.valueOf(parcel.readString());
    }

    @Override
    public final Object[] newArray(int i) {
        return new ProcessingStep[i];
    }
}
