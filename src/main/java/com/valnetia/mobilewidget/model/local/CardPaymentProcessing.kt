package com.valnetia.mobilewidget.model.local

import android.os.Parcel
import android.os.Parcelable

/**
 * A payment with a saved card, identified by its id, with the CVV the user typed.
 */
data class CardPaymentProcessing(
    val cardId: String,
    val cvv: String?
) : PaymentResult() {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(cardId)
        dest.writeString(cvv)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<CardPaymentProcessing> {
            override fun createFromParcel(source: Parcel): CardPaymentProcessing = CardPaymentProcessing(source.readString()!!, source.readString())

            override fun newArray(size: Int): Array<CardPaymentProcessing?> = arrayOfNulls(size)
        }
    }
}
