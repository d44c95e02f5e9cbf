package com.valnetia.mobilewidget.model.local

import android.os.Parcel

/**
 * An address (email or phone) still to be confirmed, with the step that follows the confirmation.
 */
data class AddressWrapper(val address: String?, val afterVerification: ParcelableState?) : PaymentResult() {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The string first, then the nested state: AddressWrapperCreator reads them in this order.
        dest.writeString(address)
        dest.writeParcelable(afterVerification, flags)
    }

    companion object {
        @JvmField
        val CREATOR = AddressWrapperCreator()
    }
}
