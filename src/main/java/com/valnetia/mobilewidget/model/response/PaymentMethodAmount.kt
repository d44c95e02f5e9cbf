/*
 * Holds an amount string and currency code that can be passed through an Android Parcel and shown
 * as one string.
 */
package com.valnetia.mobilewidget.model.response

import android.os.Parcel
import android.os.Parcelable

data class PaymentMethodAmount(
    val amount: String,
    val currencyCode: String
) : Parcelable {

    /**
     * Field order here must match the read order in createFromParcel: amount first, then currency
     * code.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(amount)
        parcel.writeString(currencyCode)
    }

    /**
     * Zero: the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Example: amount "10.00" with currency "USD" gives "10.00 USD".
     */
    fun toDisplayString(): String = "$amount $currencyCode"

    /**
     * Named CREATOR so Android can find the creator for this Parcelable.
     */
    companion object CREATOR : Parcelable.Creator<PaymentMethodAmount> {
        /**
         * Reads the two strings in write order; a null amount becomes "0" and a null currency
         * becomes an empty string.
         */
        override fun createFromParcel(parcel: Parcel): PaymentMethodAmount {
            return PaymentMethodAmount(
                parcel.readString() ?: "0",
                parcel.readString() ?: ""
            )
        }

        /**
         * Slots start null and are filled by the caller.
         */
        override fun newArray(size: Int): Array<PaymentMethodAmount?> {
            return arrayOfNulls(size)
        }
    }

}
