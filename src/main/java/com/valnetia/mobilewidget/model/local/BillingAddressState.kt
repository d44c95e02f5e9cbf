/*
 * State or province entry tied to a country code, with its own code and label. The parcel layout
 * is countryCode, code, label in that order, and BillingAddressStateCreator must mirror it exactly
 * when reading.
 */
package com.valnetia.mobilewidget.model.local

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class BillingAddressState(
    val countryCode: String,
    override val code: String,
    override val label: String
) : CountryInfo, Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(countryCode)
            writeString(code)
            writeString(label)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BillingAddressState> = BillingAddressStateCreator()
    }
}
