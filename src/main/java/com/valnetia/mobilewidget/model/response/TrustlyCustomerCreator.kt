/*
 * Decodes a TrustlyCustomer; TrustlySessionCreator calls it for the customer nested inside a
 * session.
 */
package com.valnetia.mobilewidget.model.response

import android.os.Parcel
import android.os.Parcelable

/** Reads a TrustlyCustomer in the order its writeToParcel writes it. */
class TrustlyCustomerCreator : Parcelable.Creator<TrustlyCustomer> {
    /**
     * Reads are positional: an int id, then four strings. A null email throws NullPointerException
     * through !!, while the other strings may be null.
     */
    override fun createFromParcel(parcel: Parcel): TrustlyCustomer = TrustlyCustomer(
        externalId = parcel.readInt(),
        email = parcel.readString()!!,
        address = parcel.readString(),
        phone = parcel.readString(),
        name = parcel.readString(),
    )

    override fun newArray(size: Int): Array<TrustlyCustomer?> = arrayOfNulls(size)
}
