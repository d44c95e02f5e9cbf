/*
 * Payment method with a name and logo that passes between Android components as a Parcelable,
 * written as two strings.
 */
package com.quarenia.trade.model.fiatcurrency

import android.os.Parcel
import android.os.Parcelable

data class PaymentMethod(var name: String, var logo: String) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, i: Int) {
        parcel.writeString(name)
        parcel.writeString(logo)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PaymentMethod> = object : Parcelable.Creator<PaymentMethod> {
            override fun createFromParcel(parcel: Parcel): PaymentMethod {
                // Reads must follow the write order, name then logo; a null string from the parcel
                // throws through the !! assertion.
                return PaymentMethod(parcel.readString()!!, parcel.readString()!!)
            }

            override fun newArray(i: Int): Array<PaymentMethod?> {
                return arrayOfNulls(i)
            }
        }
    }
}
