/*
 * Decodes a TrustlySession from a parcel. The nested customer is read in place, at the current
 * parcel position, by TrustlyCustomerCreator.
 */
package com.valnetia.mobilewidget.model.response

import android.os.Parcel
import android.os.Parcelable

/** Reads a TrustlySession in the order its writeToParcel writes it; the customer comes inline. */
class TrustlySessionCreator : Parcelable.Creator<TrustlySession> {
    /**
     * The seven required strings use !!, so a null in any of them throws NullPointerException. The
     * customer's fields must sit between currency and merchantReference, since any shift would
     * assign every later field wrongly.
     */
    override fun createFromParcel(parcel: Parcel): TrustlySession = TrustlySession(
        merchantId = parcel.readString()!!,
        accessId = parcel.readString()!!,
        paymentType = parcel.readString()!!,
        currency = parcel.readString()!!,
        customer = TrustlyCustomerCreator().createFromParcel(parcel),
        merchantReference = parcel.readString()!!,
        requestSignature = parcel.readString()!!,
        notificationUrl = parcel.readString(),
        transactionId = parcel.readString(),
        authToken = parcel.readString(),
    )

    override fun newArray(size: Int): Array<TrustlySession?> = arrayOfNulls(size)
}
