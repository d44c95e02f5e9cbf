/*
 * Country entry with a code and a display label, serializable with kotlinx.serialization and
 * parcelled by hand. writeToParcel writes code and then label, and BillingAddressCountryCreator
 * must read them back in that order.
 */
package com.valnetia.mobilewidget.model.local

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class BillingAddressCountry(
    override val code: String,
    override val label: String
) : CountryInfo, Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(code)
            writeString(label)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BillingAddressCountry> = BillingAddressCountryCreator()
    }
}
