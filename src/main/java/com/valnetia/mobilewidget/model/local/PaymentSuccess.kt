package com.valnetia.mobilewidget.model.local

import android.os.Parcel
import android.os.Parcelable

/**
 * The payment went through; explorerUrl links to the transfer on the chain, if known.
 */
data class PaymentSuccess(
    val explorerUrl: String?
) : PaymentResult() {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(explorerUrl)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<PaymentSuccess> {
            override fun createFromParcel(source: Parcel): PaymentSuccess = PaymentSuccess(source.readString())

            override fun newArray(size: Int): Array<PaymentSuccess?> = arrayOfNulls(size)
        }
    }
}
