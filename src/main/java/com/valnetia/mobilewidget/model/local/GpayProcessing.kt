/*
 * Wraps a GooglePayCard as a PaymentResult whose parcel form is the card's own.
 */
package com.valnetia.mobilewidget.model.local

import android.os.Parcel
import android.os.Parcelable

data class GpayProcessing(val gpayCard: GooglePayCard) : PaymentResult() {
    override fun describeContents(): Int = 0
    /**
     * Delegates all parcel data to the card, so nothing else of this object is written.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = gpayCard.writeToParcel(dest, flags)
    companion object {
        // JvmField exposes CREATOR as a static field, which Android's Parcelable lookup requires
        // by name.
        @JvmField
        val CREATOR: Parcelable.Creator<GpayProcessing> = PaymentTokenRequestWrapperCreator()
    }
}
