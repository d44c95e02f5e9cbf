package com.valnetia.mobilewidget.model.local

import android.os.Parcel

/**
 * The payment failed; reason is the provider's failure reason, if it gave one.
 */
data class PaymentError(val reason: String?) : PaymentResult() {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(reason)
    }

    companion object {
        @JvmField
        val CREATOR = PaymentErrorCreator()
    }
}
