/*
 * Fiat currency item whose currencyCode defaults to the currency value when it is not given. It is
 * parcelled as currency, name, currencyCode, so FiatCreator must read three strings in that same
 * order.
 */
package com.valnetia.mobilewidget.model.local

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

/**
 * Fiat representation model
 *
 * @param currency Fiat currency code
 * @param name Fiat currency name
 */
@Keep
data class Fiat(
    override val currency: String,
    override val name: String,
    override val currencyCode: String = currency,
) : NamedItem, Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(currency)
        dest.writeString(name)
        dest.writeString(currencyCode)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Fiat> = FiatCreator()
    }
}
