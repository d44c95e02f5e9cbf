/*
 * A payment step carrying the card number the frictionless flow shows, parcelled as one nullable
 * string that CREATOR reads back.
 */
package com.valnetia.mobilewidget.model.local

import android.os.Parcel
import android.os.Parcelable

/**
 * The frictionless flow shows the transaction details of the given card.
 */
data class TransactionDetails(
    val cardNumber: String?
) : PaymentResult() {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(cardNumber)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<TransactionDetails> {
            // readString gives null where null was written, so a missing card number survives the
            // round trip.
            override fun createFromParcel(source: Parcel): TransactionDetails = TransactionDetails(source.readString())

            override fun newArray(size: Int): Array<TransactionDetails?> = arrayOfNulls(size)
        }
    }
}
