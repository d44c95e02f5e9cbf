/*
 * Card payment data that pairs a card id and an invoice with a PaymentToken. The token writes
 * itself into the same parcel between the two strings, so the creator must read cardId, then the
 * token's fields, then invoice.
 */
package com.valnetia.mobilewidget.model.local

import android.os.Parcel
import android.os.Parcelable
import com.valnetia.mobilewidget.model.request.entity.PaymentToken

data class GooglePayCard(
    val cardId: String,
    val paymentToken: PaymentToken,
    val invoice: String
) : Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(cardId)
        paymentToken.writeToParcel(dest, flags)
        dest.writeString(invoice)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GooglePayCard> = PaymentTokenRequestCreator()
    }
}
