/*
 * Trustly session parameters that are both kotlinx-serializable and Parcelable, so the same object
 * can be decoded from JSON and written to a Parcel.
 */
package com.valnetia.mobilewidget.model.response

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

@Serializable
data class TrustlySession(
    val merchantId: String,
    val accessId: String,
    val paymentType: String,
    val currency: String,
    val customer: TrustlyCustomer,
    val merchantReference: String,
    val requestSignature: String,
    val notificationUrl: String?,
    val transactionId: String?,
    val authToken: String?
) : Parcelable {

    /**
     * Fields go out in declaration order with the customer written inline; the creator must read
     * them back in this exact order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(merchantId)
        parcel.writeString(accessId)
        parcel.writeString(paymentType)
        parcel.writeString(currency)
        customer.writeToParcel(parcel, flags)
        parcel.writeString(merchantReference)
        parcel.writeString(requestSignature)
        parcel.writeString(notificationUrl)
        parcel.writeString(transactionId)
        parcel.writeString(authToken)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TrustlySession> = TrustlySessionCreator()
    }
}
