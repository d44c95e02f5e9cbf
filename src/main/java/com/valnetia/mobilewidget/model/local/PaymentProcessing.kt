/*
 * Payment result that carries only an invoice id, which is written to the parcel as a single
 * string. StringValueCreator has to read back exactly that one string.
 */
package com.valnetia.mobilewidget.model.local

import android.os.Parcel
import android.os.Parcelable

/**
 * Payment Processing model
 */
data class PaymentProcessing(
    val invoiceId: String
) : PaymentResult(), Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(invoiceId)
    }
    override fun describeContents(): Int = 0
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PaymentProcessing> = StringValueCreator()
    }
}
