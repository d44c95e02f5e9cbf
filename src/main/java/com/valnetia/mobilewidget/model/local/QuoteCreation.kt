/*
 * Payment result holding a request id and a payment method, written to the parcel in that order.
 * TwoStringCreator must read the two strings in the same order, or the two fields would swap.
 */
package com.valnetia.mobilewidget.model.local

import android.os.Parcel
import android.os.Parcelable

/**
 * Quote Creation model
 */
data class QuoteCreation(
    val requestId: String,
    val paymentMethod: String
) : PaymentResult(), Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(requestId)
        dest.writeString(paymentMethod)
    }
    override fun describeContents(): Int = 0
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<QuoteCreation> = TwoStringCreator()
    }
}
