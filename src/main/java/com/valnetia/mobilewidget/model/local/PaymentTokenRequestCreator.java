package com.valnetia.mobilewidget.model.local;

import android.os.Parcel;
import android.os.Parcelable;

import com.valnetia.mobilewidget.model.request.entity.PaymentToken;

public final class PaymentTokenRequestCreator implements Parcelable.Creator<PaymentCard> {
    @Override
    // android.os.Parcelable.Creator
    public final PaymentCard createFromParcel(Parcel source) {
        // The order is string, inline token, string. The token carries no class header, so its own
        // writeToParcel must be called between the two strings.
        return new PaymentCard(source.readString(), PaymentToken.CREATOR.createFromParcel(source), source.readString());
    }

    @Override
    // android.os.Parcelable.Creator
    public final PaymentCard[] newArray(int size) {
        return new PaymentCard[size];
    }
}
