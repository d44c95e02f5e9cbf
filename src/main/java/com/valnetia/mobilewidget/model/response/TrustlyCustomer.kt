/*
 * Customer record that is serializable and can be written to an Android Parcel.
 */
package com.valnetia.mobilewidget.model.response

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

@Serializable
data class TrustlyCustomer(
    val externalId: Int,
    val email: String,
    val address: String?,
    val phone: String?,
    val name: String?,
): Parcelable {
    override fun describeContents(): Int = 0
    /**
     * Writes the int id first, then the four strings; a creator must read them back in this same
     * order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(externalId)
        parcel.writeString(email)
        parcel.writeString(address)
        parcel.writeString(phone)
        parcel.writeString(name)
    }

    companion object {
        @JvmField
        val CREATOR = TrustlyCustomerCreator()
    }
}
